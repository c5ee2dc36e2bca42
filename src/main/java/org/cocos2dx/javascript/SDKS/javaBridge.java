/*
 * Static device-service bridge for the game engine. init stores the activity, registers a battery
 * broadcast receiver, fetches the clipboard and vibrator services and starts an orientation
 * listener; the static methods then read or act on device state through that stored activity.
 * Battery and orientation changes are pushed to native code on the GL thread through the two
 * native methods, while the getters return cached values. Notch queries use DisplayCutout on
 * Android P and later, or vendor-specific reflection, and each returns 1 or 0.
 */
package org.cocos2dx.javascript.SDKS;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class javaBridge extends SDKClass {
        /**
         * The activity given to init; the static methods use it for services, threads and
         * resources.
         */
        private static AppActivity _context;

    //总内存大小（MB）
    private static int totalMemorySize = -1;
    /**
     * Written only through setAdid and read through getAdid; nothing else in this class fills it.
     */
    private static String adid = "";

    //电量监听
    private static IntentFilter mIntentFilter;
    /**
     * True while mIntentReceiver is registered, so onDestroy unregisters it at most once.
     */
    private static boolean mReceiverTag;
    /**
     * Raw EXTRA_LEVEL from the last battery broadcast, not scaled by EXTRA_SCALE; it stays 0 until
     * the first broadcast arrives.
     */
    private static int battery_level = 0;
    private static int battery_charging_status = BatteryManager.BATTERY_STATUS_UNKNOWN;

    /**
     * Native receivers for battery and orientation updates; they are called only from Runnables
     * posted to the GL thread.
     */
    public native static void nativeBatteryChange(final int battery_level, final int battery_charging_status);
    public native static void nativeOrientChange(final int iState);

    //copy功能
    private static ClipboardManager mClipboard;

    //震动功能
    private static Vibrator mVibrator;

    /**
     * Cutout rectangles cached by isNotchScreen. getNotchScreenWidth and getNotchScreenHeight read
     * the first one, so they return 0 until isNotchScreen has found a cutout.
     */
    private static List<Rect> rects = null;

    //方向锁屏
    private static OrientationEventListener mOrientationLis;
    /**
     * 1 means portrait (readings between 260 and 280) and 2 means landscape (between 80 and 100).
     * iOrientStatePre holds the last value sent to native code, so only changes are sent.
     */
    private static int iOrientState = 1;
    private static int iOrientStatePre = 1;

    //电量状态变化监听
    private static BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the first values arrive as soon as
            // the receiver is registered in init.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                battery_level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                battery_charging_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // The Runnable reads the static fields when it runs on the GL thread, not when it
                // is posted.
                _context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeBatteryChange(battery_level, battery_charging_status);
                    }
                });
            }
        }
    };

    @Override
    public void init(AppActivity context, Bundle instanceState) {
        super.init(context, instanceState);
        _context = context;
        mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the activity, so onDestroy unregisters it from that same activity.
        _context.registerReceiver(mIntentReceiver, mIntentFilter);
        mReceiverTag = true;

        //获取系统剪贴板
        mClipboard = (ClipboardManager)_context.getSystemService(Context.CLIPBOARD_SERVICE);
        //获取振动功能
        mVibrator = (Vibrator)_context.getSystemService(Context.VIBRATOR_SERVICE);

        // Creates the orientation listener and enables it at once.
        initOrientList();

        Log.d("javaBridge", "init success!");
    }

    @Override
    public void onDestroy() {
        // The flag prevents a second unregisterReceiver, which would throw
        // IllegalArgumentException for a receiver that is no longer registered.
        if(mReceiverTag){
            mReceiverTag = false;
            _context.unregisterReceiver(mIntentReceiver);
        }
        // Stops orientation callbacks; this does nothing if the listener was never created.
        orientListEnable(false);
    }

    /**
     * Returns the installed package names, each followed by '$' (e.g. "a.b$c.d$"); an empty list
     * gives "". GET_UNINSTALLED_PACKAGES also includes removed packages that kept their data.
     */
    public static String scanPackages(){
        String strContent = "";
        List<ApplicationInfo> infos = _context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for(int i = 0;i < infos.size();i++)
        {
            if(infos.get(i).packageName != null)
            {
                strContent += infos.get(i).packageName;
                strContent += "$";
            }
        }
        return strContent;
    }

    public static void activateVibrate(final String strVib){
        Log.d("javaBridge", "vibrate:" + strVib);
        // Takes underscore-separated millisecond durations: "0_100_50_200" waits 0 ms, vibrates
        // 100, pauses 50, then vibrates 200, and a repeat index of -1 plays it once. A part that
        // is not a number throws NumberFormatException.
        String[] vibrateInfo = strVib.split("_");
        long[] stateLong = new long[vibrateInfo.length];
        for (int i = 0; i < vibrateInfo.length; i++) {
            stateLong[i] = Long.valueOf(vibrateInfo[i]);
        }
        mVibrator.vibrate(stateLong,-1);
    }

    public static void activateVibrate(final int iVib) {
        Log.d("javaBridge", "vibrate:" + iVib);
        // Vibrates once for iVib milliseconds.
        mVibrator.vibrate(iVib);
    }

    public static void cancelVibrate() {
        mVibrator.cancel();
    }

    /**
     * Returns the value cached from the last battery broadcast; no new query is made.
     */
    public static int getBattery() {
        return battery_level;
    }

    public static int oppoSupportNotch() {
        int idSupportNotch = 0;
        try {
            // 1 if the package manager reports this vendor screen feature, else 0; any error also
            // gives 0.
            idSupportNotch = _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism") ? 1 : 0;
        } catch (Throwable e) {
            idSupportNotch = 0;
        }
        return idSupportNotch;
    }

    public static int vivoSupportNotch() throws ClassNotFoundException {
        int idSupportNotch = 0;
        try {
            ClassLoader cl = _context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Calls FtFeature.isFeatureSupport with a fixed flag through reflection, so this runs
            // even where the class does not exist. A missing class or method, or any other error,
            // gives 0.
            idSupportNotch = Boolean.TRUE.equals(get.invoke(ftFeature, 0x00000020)) ? 1 : 0;
        } catch (Throwable e) {
            idSupportNotch = 0;
        }
        return idSupportNotch;
    }

    public static int xiaomiSupportNotch() throws ClassNotFoundException {
        int idSupportNotch = 0;
        try {
            ClassLoader cl = _context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the system property ro.miui.notch through reflection on the hidden
            // SystemProperties class. Only the value 1 gives 1; 0 is the default when the property
            // is absent, and any error also gives 0.
            int ret = (int) get.invoke(SystemProperties, "ro.miui.notch", 0);
            idSupportNotch = ret == 1 ? 1 : 0;
        } catch (Throwable e) {
            idSupportNotch = 0;
        }
        return idSupportNotch;
    }

    public static int huaweiSupportNotch() throws ClassNotFoundException {
        int idSupportNotch = 0;
        try {
            ClassLoader cl = _context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Reflectively calls the static hasNotchInScreen, where the receiver argument to
            // invoke is ignored; a missing class or any error gives 0.
            idSupportNotch = Boolean.TRUE.equals(get.invoke(HwNotchSizeUtil)) ? 1 : 0;
        } catch (Throwable e) {
            idSupportNotch = 0;
        }
        return idSupportNotch;
    }

    public static int[] huaweiNotchSize() throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = _context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // Returns the vendor's int array as it is; {0, 0} is kept when the class is missing or
            // the call fails, because every Throwable is caught.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size of the default display in its current rotation, so width and height swap when
        // the device turns.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    //是否刘海屏
    public static int isNotchScreen() {
        // DisplayCutout exists only from API 28, so older versions always get 0 here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            return 0;
        }

        View decorView = _context.getWindow().getDecorView();
        // Root insets are null until the decor view is attached, so calling this too early reports
        // 0.
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if(windowInsets == null){
            return 0;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if(displayCutout == null)
            return 0;

        // Caches the cutout rectangles for the width and height getters.
        rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() <= 0) {
            return 0;
        } else {
            return 1;
        }
    }
    //获取刘海屏宽度
    public static int getNotchScreenWidth(){
        if(rects != null && rects.size() > 0){
            // Only the first cutout is measured; any others are ignored.
            Rect rect = rects.get(0);
            if(rect != null){
                return rect.width();
            }
        }
        return 0;
    }
    //获取刘海屏高度
    public static int getNotchScreenHeight(){
        if(rects != null && rects.size() > 0){
            Rect rect = rects.get(0);
            if(rect != null){
                return rect.height();
            }
        }
        return 0;
    }

    private void initOrientList() {
        mOrientationLis = new OrientationEventListener(_context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies flat, and the state then
                // stays as it was.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only narrow bands around 90 and 270 degrees change the state; other angles keep
                // the last state, so readings near the diagonals cause no switching. For example,
                // 95 gives 2, while 150 leaves the state unchanged.
                if (orientation > 80 && orientation < 100) {
                    iOrientState = 2;
                    if(iOrientState != iOrientStatePre)
                    {
                        // The Runnable reads iOrientState when it runs. iOrientStatePre is updated
                        // at once, so further readings in the same band send nothing.
                        _context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeOrientChange(iOrientState);
                            }
                        });
                        iOrientStatePre = iOrientState;
                    }
                } else if (orientation > 260 && orientation < 280) {
                    //竖屏
                    iOrientState = 1;
                    if(iOrientState != iOrientStatePre)
                    {
                        _context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeOrientChange(iOrientState);
                            }
                        });
                        iOrientStatePre = iOrientState;
                    }
                }
            }
        };
        // The listener is enabled at creation, so orientation tracking starts with init.
        mOrientationLis.enable();
    }

    public static void orientListEnable(boolean bEnable){
        if(mOrientationLis != null)
        {
            if(bEnable){
                mOrientationLis.enable();
            } else {
                mOrientationLis.disable();
            }
        }
    }

    public static int getOrientState() {
        return iOrientState;
    }

    public static int lockToOrientation(final int newOrientation) {
        // Returns -1 before init has stored an activity, otherwise 0 at once; the ActivityInfo
        // orientation value is applied later on the UI thread.
        if(_context == null) return -1;
        Log.d("javaBridge", "lockToOrientation: " + newOrientation);
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _context.setRequestedOrientation(newOrientation);
            }
        });
        return 0;
    }

    public static void unlockOrientation() {
        if(_context == null) return ;
        Log.d("javaBridge", "unlockOrientation");
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // UNSPECIFIED lets the system choose the orientation again.
                _context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        });
    }

    public static int getTotalMemory() {
        // Computed once and cached. The first line of /proc/meminfo, e.g. "MemTotal: 3809412 kB",
        // splits into ["MemTotal:", "3809412", "kB"], and 3809412 / 1024 gives 3720 MB. An
        // IOException falls back to 512.
        if (totalMemorySize <= 0) {
            try {
                FileReader fr = new FileReader("/proc/meminfo");
                BufferedReader br = new BufferedReader(fr, 8192);
                String[] memInfoFields = br.readLine().split("\\s+");
                totalMemorySize = Integer.valueOf(memInfoFields[1]).intValue() / 1024;
                br.close();
            } catch (IOException e) {
                totalMemorySize = 512;
            }
        }
        return totalMemorySize;
    }

    public static int getAvailableMemory() {
        ActivityManager systemService = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        systemService.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024 twice gives whole megabytes, so 2147483648
        // becomes 2048.
        return (int)(memoryInfo.availMem / 1024L / 1024L);
    }

    public static void copyToBoard(String str){
        // "simple text" is only the clip's label; the clipboard holds str as plain text.
        ClipData mClipData = ClipData.newPlainText("simple text", str);
        mClipboard.setPrimaryClip(mClipData);
    }

    //获取adid-一定子线程使用
    public static String getIMEI() {
        AdvertisingIdClient.Info info;
        String id = "";
        try {
            // Returns the advertising id on success; each listed failure is logged and "" is
            // returned.
            info = AdvertisingIdClient.getAdvertisingIdInfo(_context.getApplicationContext());
            id = info.getId();
            return id;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return id;
    }

    public static void setAdid(String id) {
        adid = id;
    }

    public static String getAdid() {
        return adid;
    }

    public static String getPhoneBrand(){
        return android.os.Build.BRAND;
    }

    public static String getPhoneDevice(){
        return Build.DEVICE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getMetaDataByName(String strName)
    {
        String appKey = "";
        try {
            ApplicationInfo appInfo = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the entry as an int, so a missing name or a string-typed value both give "0".
            // "" is returned only when the lookup throws, e.g. when metaData is null.
            appKey = String.valueOf(appInfo.metaData.getInt(strName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKey;
    }

    public  static String getCurrentTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    //是否模拟器
    public static int isEmulator() {
        // Returns 1 when any build string matches a known emulator pattern, such as a fingerprint
        // starting with "generic" or containing "test-keys", and 0 otherwise. Real builds signed
        // with test keys also return 1.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                ? 1 : 0;
    }

    public static String getLocale() {
        String locale = "UNKNOWN";
        try{
            String country;
            // API 24 added a locale list, whose first entry is the primary locale; older versions
            // read the single locale field.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                country = _context.getResources().getConfiguration().getLocales().get(0).getCountry();
            }else{
                country = _context.getResources().getConfiguration().locale.getCountry();
            }
            if(country != null) {
                // Only the country code is returned, upper-cased, so "us" becomes "US". An empty
                // country gives "", and "UNKNOWN" remains only when an exception is thrown.
                locale = country.toUpperCase();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return locale;
    }

    //获取系统版本信息
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void hideLaunchView()
    {
        // Passes 0 to the activity's static hideLaunchView.
        AppActivity.hideLaunchView(0);
    }
}
