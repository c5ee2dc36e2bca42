/*
 * Exercises the static bridge methods against Robolectric shadows. Each test changes a shadow,
 * such as a battery broadcast, a sensor event, connectivity, build fields or the package manager.
 * It then checks the bridge's getter or the game call it recorded in Natives.calls. The private
 * helpers at the end wrap these shadow steps, and calls counts recorded calls by prefix.
 */
package com.gm99.sgby;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.hardware.*;
import android.net.*;
import android.net.wifi.WifiManager;
import android.os.*;
import android.view.*;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tp.TssInfoPublisher;

import org.cocos2dx.javascript.PlatformBridge;
import org.cocos2dx.javascript.SDKS.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.Executors;

import static android.content.pm.ActivityInfo.*;
import static android.net.ConnectivityManager.*;
import static android.os.BatteryManager.*;
import static org.cocos2dx.javascript.SDKS.javaBridge.*;
import static org.cocos2dx.javascript.SDKS.networkBridge.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-34: the device, network, crash-report and anti-cheat bridges. */
public class DeviceTest extends GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public DeviceTest() {
        // An accelerometer from the start, for the orientation listener.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void battery() {
        // The 2 in the expected call is BATTERY_STATUS_CHARGING passed through as its int value.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 42).putExtra(EXTRA_STATUS, BATTERY_STATUS_CHARGING));
        assertEquals("nativeBatteryChange(42, 2)", await("nativeBatteryChange(42"));
        assertEquals(42, getBattery());
    }

    @Test
    public void vibrate() {
        var vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        // The string form is split on underscores into a vibration pattern. The int form gives a
        // single vibration of that many milliseconds.
        activateVibrate("0_200_100_300");
        assertArrayEquals(new long[]{0, 200, 100, 300}, vibrator.getPattern());
        activateVibrate(500);
        assertEquals(500, vibrator.getMilliseconds());
        cancelVibrate();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void clipboardAndPackages() {
        copyToBoard("gift 123");
        assertEquals("gift 123", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        pm().addPackage("com.other.game");
        // The result is each installed package name followed by $; here this app's package comes
        // first, then the added one.
        assertEquals("com.gm99.sgby$com.other.game$", scanPackages());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenAndNotch() throws Exception {
        // w360dp-h640dp at xhdpi, a 2x density, gives 720x1280 pixels.
        assertEquals("720x1280", getScreenWidth() + "x" + getScreenHeight());
        // Setting this feature flag turns on oppoSupportNotch only, and isNotchScreen stays 0
        // until the window reports a cutout.
        pm().setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(1, oppoSupportNotch());
        assertEquals(0, vivoSupportNotch() + xiaomiSupportNotch() + huaweiSupportNotch());
        assertArrayEquals(new int[]{0, 0}, huaweiNotchSize());
        assertEquals(0, isNotchScreen());
        // the window manager reports a cutout
        var insets = activity.getWindow().getDecorView().getViewRootImpl().getInsetsController();
        var state = new InsetsState(insets.getState(), true);
        // The cutout rectangle runs from x 260 to 460 and y 0 to 80, which gives the 200x80 size
        // checked below.
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(260, 0, 460, 80), null, null));
        insets.onStateChanged(state);
        await(() -> isNotchScreen() == 1);
        assertEquals("200x80", getNotchScreenWidth() + "x" + getNotchScreenHeight());
    }

    @Test
    public void orientation() {
        // Two identical tilts give only one nativeOrientChange(2), so a repeated orientation is
        // not reported again.
        tilt(-9.8f); // 90 degrees
        tilt(-9.8f);
        assertEquals(1, calls("nativeOrientChange(2)"));
        // With the listener disabled, the 270-degree tilt is ignored and the state stays 2. After
        // enabling it, the same tilt reports 1.
        orientListEnable(false);
        tilt(9.8f); // 270 degrees
        assertEquals(2, getOrientState());
        orientListEnable(true);
        tilt(9.8f);
        assertEquals("nativeOrientChange(1)", Natives.last("nativeOrient"));

        // lockToOrientation returns 0 on success. requested checks that and then waits for the
        // activity's requested orientation to change.
        requested(lockToOrientation(SCREEN_ORIENTATION_LANDSCAPE), SCREEN_ORIENTATION_LANDSCAPE);
        unlockOrientation();
        requested(0, SCREEN_ORIENTATION_UNSPECIFIED);
        requested(PlatformBridge.lockToOrientation(SCREEN_ORIENTATION_PORTRAIT), SCREEN_ORIENTATION_PORTRAIT);
        PlatformBridge.unlockOrientation();
        requested(0, SCREEN_ORIENTATION_UNSPECIFIED);
        // Without an activity, PlatformBridge returns -1 instead of locking. The activity is set
        // back afterwards.
        PlatformBridge.setActivity(null); // as before AppActivity is known
        assertEquals(-1, PlatformBridge.lockToOrientation(SCREEN_ORIENTATION_PORTRAIT));
        PlatformBridge.setActivity(activity);
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void deviceFacts() throws Exception {
        // The expected total is the kB figure on the first /proc/meminfo line divided by 1024 with
        // integer division, giving MB.
        String total = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1];
        assertEquals(Integer.parseInt(total) / 1024, getTotalMemory());
        var memory = new ActivityManager.MemoryInfo();
        // 3 << 30 bytes is 3 GiB, which getAvailableMemory reports as 3072 MB.
        memory.availMem = 3L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(3072, getAvailableMemory());
        ShadowBuild.setBrand("acme");
        // The fr-rFR qualifier makes getLocale return the country code FR.
        assertEquals("acme robolectric robolectric 15 FR",
                String.join(" ", getPhoneBrand(), getPhoneDevice(), getPhoneModel(), getSystemVersion(), getLocale()));
        assertEquals(0, isEmulator());
        // Changing only the fingerprint, to a generic one, turns isEmulator to 1.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14");
        assertEquals(1, isEmulator());
        assertEquals(ShadowSystem.currentTimeMillis(), Long.parseLong(getCurrentTimeMillis()));
        // A missing meta-data key reads as "0"; once GAME_ID is set to the int 7, it reads back as
        // the string "7".
        assertEquals("0", getMetaDataByName("GAME_ID"));
        pm().getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("GAME_ID", 7);
        assertEquals("7", getMetaDataByName("GAME_ID"));
    }

    @Test
    public void advertisingId() throws Exception {
        // Once the package is added, getIMEI gives a 36-character id, and the same id on each
        // call.
        assertEquals("", adId()); // no Play services app
        pm().addPackage("com.google.android.gms");
        String id = adId();
        assertEquals(36, id.length());
        assertEquals(id, adId());
    }

    @Test
    public void pingAndNetwork() throws Exception {
        connect(TYPE_WIFI);
        settle();
        // Network changes make no game call before startPing runs.
        assertNull(Natives.last("nativeNetwork")); // no ping running
        setPingAddress("localhost");
        startPing();
        connect(TYPE_MOBILE);
        await("nativeNetworkStateChange(MOBILE)");
        connect(TYPE_WIFI);
        await("nativeNetworkStateChange(WIFI)");
        connect(-1);
        await("nativeNetworkStateChange(NONETWORK)");
        // A reachable address ends with state 0 and a delay under 460. An unreachable one gives
        // state 1 with the delay at exactly 460.
        await(() -> getPingDelay() < 460); // ping's average
        assertEquals(0, getPingState());
        stopPing();
        setPingAddress("0.0.0.1");
        startPing();
        await(() -> getPingState() == 1);
        assertEquals(460, getPingDelay());
        stopPing();
        // With the activity paused, the connectivity broadcast is not reflected, so the state
        // stays NONETWORK.
        controller.pause();
        connect(TYPE_WIFI);
        settle();
        assertEquals("NONETWORK", getNetworkState());

        var wifi = ShadowWifiInfo.newInstance();
        // The address set on the shadow WifiInfo comes back as dotted text.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertEquals("192.168.1.20", getWifiHostIPAddress());
    }

    @Test
    public void bugly() {
        // initCrashReport uses CustomWrapper's app id, and the CrashReport getters then read back
        // the id, version and channel that were set.
        String appId = CustomWrapper.getInstance().getBuglyAppId();
        buglyBridge.initCrashReport(appId, false);
        buglyBridge.setAppVersion("1.0.7");
        buglyBridge.setAppChannel("googlePlay");
        buglyBridge.setAppPackage("com.gm99.sgby");
        assertEquals(appId + " 1.0.7 googlePlay", CrashReport.getAppID() + " " + CrashReport.getAppVer() + " " + CrashReport.getAppChannel());
        // Disabling crash reporting makes the version read "unknown"; reporting is enabled again
        // afterwards.
        buglyBridge.enableBugly(false);
        assertEquals("unknown", CrashReport.getAppVer());
        buglyBridge.enableBugly(true);
    }

    @Test
    public void mtp() {
        // Heartbeat calls arrive before the bridge is asked for anything.
        await("nativeMtpHeartBeat(heartbeat=");
        mtpBridge.checkMtp("CheckRoot");
        // The regex keeps the text inside the call's parentheses, which must also appear as a
        // message logged under the MTP tag.
        String reply = await("nativeMtpDectectResult(CheckRoot=").replaceAll(".*\\((.*)\\)", "$1");
        assertTrue(ShadowLog.getLogsForTag("MTP").stream().anyMatch(l -> l.msg.equals(reply)));
        Natives.calls.clear();
        TssInfoPublisher.publish(1, "LTE="); // "-1"
        TssInfoPublisher.publish(2, "not base64!");
        settle();
        assertEquals(calls("nativeMtp"), calls("nativeMtpHeartBeat(heartbeat=")); // only the timer's heartbeats
        // onUserLogin returns 0 for a full login and a non-zero value when the account name is
        // empty.
        assertEquals(0, mtpBridge.onUserLogin(1, 7, "player1", "role1"));
        assertNotEquals(0, mtpBridge.onUserLogin(1, 7, "", "role1"));

        // While paused, no heartbeat fires in 12 seconds of looper time.
        controller.pause();
        assertEquals(0, heartbeatsIn(12));
        controller.resume();
        mtpBridge.setActive(false);
        controller.pause();
        assertTrue(heartbeatsIn(12) > 0); // the SDK was not told of the pause
        mtpBridge.setActive(true);
    }

    private long heartbeatsIn(int seconds) {
        Natives.calls.clear();
        // idleFor advances the main looper's clock and runs the tasks due within that span,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return calls("nativeMtpHeartBeat");
    }

    private static long calls(String prefix) {
        return Natives.calls.stream().filter(c -> c.startsWith(prefix)).count();
    }

    private void requested(int returned, int orientation) {
        assertEquals(0, returned);
        await(() -> activity.getRequestedOrientation() == orientation);
    }

    private void tilt(float x) {
        var sensors = activity.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, 0, 0}).build());
        await(() -> true);
    }

    private ShadowPackageManager pm() {
        return shadowOf(app.getPackageManager());
    }

    private void connect(int type) {
        // A negative type clears the active network; any other type installs a connected
        // NetworkInfo of that type. The broadcast then tells the listeners.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
    }

    private static String adId() throws Exception {
        // get blocks on the future, so an exception inside getIMEI fails the test as an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(javaBridge::getIMEI).get(); // on a worker thread
    }
}
