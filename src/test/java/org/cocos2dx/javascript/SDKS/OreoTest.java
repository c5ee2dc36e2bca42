/*
 * Each test either leaves the modules off or sets ICustomWrapper's static fields and inits
 * oreoBridge again, then makes one bridge call. It reads the result from the native calls Natives
 * recorded, from the latest AlertDialog and its WebView, or from the oreoBridge log.
 * WWAPIImpl.answer picks how the WeChat Work app answers an auth request. The QR and community
 * pages are fetched through real URLs. Uploads report through a callback whose fields the test
 * polls.
 */
package org.cocos2dx.javascript.SDKS;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.gm99.sgby.GameTest;
import com.gm99.sgby.Natives;
import com.tencent.wework.api.WWAPIImpl;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCallBack;
import com.velvotro.sjb.oreo.android.sdk.packaging.OreoInitializeParams;
import com.velvotro.sjb.oreo.android.sdk.packaging.OreoSdk;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.StorageResultEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-21: the Oreo SDK through oreoBridge, and OreoSdk.storage(). */
public class OreoTest extends GameTest {
    /**
     * The agent id modulesOn sets, which the QR page's init call and the qrConnect URL must carry.
     */
    private static final String AGENT = "1000002";
    /**
     * A success carries "ww" plus 32 lower-case hex characters and code 0; the parentheses are
     * escaped because the recorded call text contains them literally.
     */
    private static final String UID_OK = "nativeWechatAuthOK\\(ww[0-9a-f]{32}, 0\\)";

    /**
     * These statics can outlive one test, so each is put back; otherwise modulesOff could see the
     * modules on.
     */
    @After
    public void restore() {
        ICustomWrapper.mOreoWechatAgentId = "";
        ICustomWrapper.mOreoWechatSchema = "";
        ICustomWrapper.mOreoCommunityEnable = false;
        // With 0, wechatAuthThroughTheApp expects a success, so 0 stands for the app's success
        // answer in these tests.
        WWAPIImpl.answer = 0;
    }

    /** Sets CustomWrapper's values as a build with the modules would, and inits again. */
    private void modulesOn(boolean weworkInstalled) {
        ICustomWrapper.mOreoWechatAgentId = AGENT;
        ICustomWrapper.mOreoWechatSchema = "wwauth-test";
        ICustomWrapper.mOreoCommunityEnable = true;
        // Registering com.tencent.wework with the package manager makes the app count as
        // installed; without it wechatAuth answers 1004.
        if (weworkInstalled) {
            PackageInfo wework = new PackageInfo();
            wework.packageName = "com.tencent.wework";
            shadowOf(activity.getPackageManager()).installPackage(wework);
        }
        // Init comes after the fields are set, because initWithModules shows that init logs the
        // agent id and community flag it reads.
        new oreoBridge().init(activity, null);
    }

    /**
     * Counts the oreoBridge log lines containing text; earlier lines of the same test are counted
     * too unless ShadowLog was cleared.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("oreoBridge").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void modulesOff() {
        oreoBridge.wechatAuth();
        oreoBridge.wechatScanAuth();
        oreoBridge.showCommunity("g", "p", 1, "a", "r");
        // With the modules off, each of the three calls logs "disabled", and none reaches native
        // code or opens a dialog.
        settle();
        assertEquals(3, logged("disabled"));
        assertNull(Natives.last("nativeWechatAuthOK"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void initWithModules() {
        // Clearing first limits the counts to what the init in modulesOn logs.
        ShadowLog.clear();
        modulesOn(false);
        // The sum is 3 when each of the three messages is logged once.
        assertEquals(3, logged("init wechat: agentId:" + AGENT) + logged("enable community!") + logged("init code:0"));
    }

    @Test
    public void wechatAuthThroughTheApp() {
        modulesOn(true);
        oreoBridge.wechatAuth();
        assertTrue(await("nativeWechatAuthOK").matches(UID_OK));
    }

    @Test
    public void wechatAuthCancelledOrFailedInTheApp() {
        modulesOn(true);
        // Answer -1 yields code 1001 and answer 1 yields 1003, each with an empty uid.
        WWAPIImpl.answer = -1;
        oreoBridge.wechatAuth();
        assertEquals("nativeWechatAuthOK(, 1001)", await("nativeWechatAuthOK"));
        // Cleared so the second await finds only the second call's result.
        Natives.calls.clear();
        WWAPIImpl.answer = 1;
        oreoBridge.wechatAuth();
        assertEquals("nativeWechatAuthOK(, 1003)", await("nativeWechatAuthOK"));
    }

    @Test
    public void wechatAuthWithoutTheApp() {
        modulesOn(false);
        oreoBridge.wechatAuth();
        assertEquals("nativeWechatAuthOK(, 1004)", await("nativeWechatAuthOK"));
    }

    @Test
    public void wechatScanAuthByTheQrPage() throws Exception {
        WebView page = scanPage();
        assertEquals("file:///android_asset/login.html", shadowOf(page).getLastLoadedUrl());
        // The test fires onPageFinished by hand, as the WebView would after loading; the bridge
        // then loads the init script with the agent id.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/login.html");
        assertEquals("javascript:init('" + AGENT + "');after();", shadowOf(page).getLastLoadedUrl());
        // The QR page's confirm (the scan on the phone) sends the page to /login?code=...
        String code = read("https://wework.example/sso/qrConnect?agentid=" + AGENT
                + "&redirect_uri=https%3A%2F%2Foreo-api.example%2Flogin&confirm=1").replaceAll("(?s).*code=(\\w+).*", "$1");
        // The code above is the run of word characters after the last "code=" in the response.
        // Handing the login URL to the page's client is what makes the bridge exchange it.
        intercept(page, "https://oreo-api.example/login?code=" + code);
        assertTrue(await("nativeWechatAuthOK").matches(UID_OK));
        // After a successful login the dialog is no longer showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void wechatScanAuthWithARefusedCode() {
        // A code the server refuses ends as 1003, the same code answer 1 gives through the app.
        intercept(scanPage(), "https://oreo-api.example/login?code=0123456789abcdef");
        assertEquals("nativeWechatAuthOK(, 1003)", await("nativeWechatAuthOK"));
    }

    @Test
    public void communityPage() throws Exception {
        modulesOn(false);
        oreoBridge.showCommunity("g7", "p3", 2, "acc1", "r9");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String url = shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl();
        // The first argument of showCommunity lands in gid and the second in pid: ("g7", "p3", 2,
        // "acc1", "r9") gives pid=p3&gid=g7&area=2&account=acc1&roleId=r9.
        assertEquals("https://oreo-community.example/community?pid=p3&gid=g7&area=2&account=acc1&roleId=r9", url);
        assertTrue(read(url).contains("game g7"));
    }

    @Test
    public void storageUploadAndFailure() throws Exception {
        // The upload must keep the .png ending and serve back the written bytes; a file that does
        // not exist must end in an error instead.
        File file = File.createTempFile("shot", ".png");
        Files.write(file.toPath(), "picture".getBytes());
        Upload upload = upload(file);
        assertTrue(upload.url.endsWith(".png"));
        assertEquals("picture", read(upload.url));
        assertNotNull(upload(new File("missing-oreo.png")).error);
    }


    private Upload upload(File file) {
        // OreoSdk is inited with the storage module on each call, and the init result is ignored.
        OreoSdk.init(new OreoInitializeParams.Builder().content(activity).storage().build(), result -> { });
        Upload upload = new Upload();
        OreoSdk.storage().upload(file, "screens", upload);
        // Returns once either callback field is set.
        await(() -> upload.url != null || upload.error != null);
        return upload;
    }

    private WebView scanPage() {
        modulesOn(false);
        oreoBridge.wechatScanAuth();
        return (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** Hands the page's WebViewClient a request, as the WebView would. */
    private static void intercept(WebView page, String url) {
        // WebResourceRequest is an interface, so a proxy answers getUrl with the parsed url and
        // returns null for every other method.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(OreoTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : null);
        // The returned response is ignored; the test checks only what the client sets off.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request);
    }

    private static String read(String url) throws Exception {
        // The stream is closed by try-with-resources, and the whole body is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * The fields are volatile because the callback may run on another thread while await polls
     * them.
     */
    static class Upload implements OreoCallBack<StorageResultEntity> {
        volatile String url, error;

        public void onSuccess(StorageResultEntity data) {
            url = data.getUrl();
        }

        public void onError(String message) {
            error = message;
        }
    }
}
