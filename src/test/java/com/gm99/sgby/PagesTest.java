/*
 * Drives web pages, role reports and game events through the static rsdkBridge entry points,
 * against the server started in GameTest, and checks the results in Robolectric shadows: started
 * intents, dialogs, toasts, logs and the recorded native calls. Most tests log in as a guest on
 * the real login screen. Several tests first post a game config to the server and report a role,
 * and the later services read that config: the float menu, the share entry, popups and the score
 * review. Every check waits with GameTest.await because the SDK answers asynchronously, on the
 * main looper or from the network.
 */
package com.gm99.sgby;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanrato.riversdk.core.login.activity.SDKLoginActivity;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.webveiew.SDKWebActivity;
import com.lanrato.riversdk.gm99.GM99LoginDao;

import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends GameTest {
    private static JSONObject get(String hostPath) throws Exception {
        try (InputStream in = new URL("https://" + hostPath).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** Guest login on the login screen, as the game does it. */
    private String login() {
        // This only starts the login activity. Robolectric records the start without launching it,
        // so the intent is captured and the activity is built by hand.
        rsdkBridge.login();
        Intent[] next = {null};
        // The one-element array lets the lambda hand back the intent. getNextStartedActivity
        // removes the intent it returns, so the intent is kept rather than read twice.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Robolectric.buildActivity(SDKLoginActivity.class, next[0]).setup().get().findViewById(R.id.btnGuest).performClick();
        await("nativeLoginSuccess");
        return UserInformation.getInstance().getUserId();
    }

    /** The game's config on the server, then a role report after login; the float menu url shows the union answered. */
    private String reportRole(String roleId) throws Exception {
        get("events.sdk-host.example/game_config?gameCode=sgby&config=" + URLEncoder.encode("{\"share\":true,"
                + "\"popups\":{\"level_up\":\"Gift for {role}\"},\"scoreEvents\":[\"boss_win\"],\"menu\":[\"faq\",\"chat\"]}", "UTF-8"));
        // The config is posted before login and the role report. Its menu list and its "Gift for
        // {role}" popup are what later asserts look for: "menu=faq,chat" and "Gift for Hero".
        String userId = login();
        // The role name "Hero" is the value the level_up popup puts in place of {role}.
        rsdkBridge.rsdkReportServerCode("s1", roleId, "Hero", "10", "2", "100");
        // Polls rather than checking once, because the role report is answered asynchronously.
        await(() -> GM99LoginDao.getInstance().getFloatWebUrl(activity).contains("roleId=" + roleId));
        return userId;
    }

    /** The next page opened: the web activity's url. */
    private Intent nextPage() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Fails the test if any activity other than SDKWebActivity was started next.
        assertEquals(SDKWebActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The Facebook share entry that the riverSdk section turns on, over the game. */
    private boolean shareEntryShown() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child of the content view is checked, so this is true only while a Button
        // sits on top of the game's views.
        return content.getChildAt(content.getChildCount() - 1) instanceof Button;
    }

    @Test
    public void roleReportIsKeptAndDrivesTheUnionServices() throws Exception {
        String userId = reportRole("r1");
        // The server's roles list for this user must hold the reported role id.
        assertTrue(get("events.sdk-host.example/roles?userId=" + userId).toString().contains("\"roleId\":\"r1\""));
        assertTrue(GM99LoginDao.getInstance().getFloatWebUrl(activity).contains("menu=faq,chat"));
        assertTrue(shareEntryShown());
    }

    @Test
    public void lifecycleReachesGM99SDKApi() throws Exception {
        reportRole("r4");
        // Walks through every lifecycle transition once, plus a new intent, so each hook is
        // reached with the activity still alive.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        // The share entry survives the restart and is removed only by the destroy on the next
        // line.
        assertTrue(shareEntryShown());
        controller.pause().stop().destroy();
        assertFalse(shareEntryShown());
        for (String hook : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onDestroy"}) {
            // Each hook must have logged a line starting "<hook> activity=" under the tag
            // GM99SDKApi, which shows that AppActivity forwarded it.
            assertTrue(hook, ShadowLog.getLogsForTag("GM99SDKApi").stream().anyMatch(log -> log.msg.startsWith(hook + " activity=")));
        }
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no dialog exists, so the await lambdas can compare without null checks.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void gameEventReachesMonitorPopupAndReview() throws Exception {
        reportRole("r2");
        // level_up is a key in the config's popups, so a dialog shows with {role} replaced: "Gift
        // for {role}" becomes "Gift for Hero".
        rsdkBridge.rsdkTrackGameEvent("custom", "level_up", "11");
        await(() -> dialogText().equals("Gift for Hero"));
        // The monitor stores the event as its type followed by the list of its three arguments.
        assertTrue(RiverDataMonitor.getInstance().getEvents().contains("game_event:[custom, level_up, 11]"));

        // boss_win is listed in scoreEvents, so this event brings a review prompt instead of a
        // popup.
        rsdkBridge.rsdkTrackGameEvent("custom", "boss_win", "1");
        await(() -> dialogText().equals("Enjoying the game, Hero?"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String url = nextPage().getStringExtra("url");
        // The positive button opens the score page with gameCode, userId and the reported role.
        assertTrue(url, url.startsWith("https://passport-sdk.example/score?gameCode=sgby&userId=") && url.contains("roleId=r2"));
    }

    @Test
    public void roleReportTheServerRefusesReachesTheMonitor() {
        // The role is reported without any login, and the test expects the monitor to log
        // add_server_failed with s1, r3 and a value beginning 10002.
        rsdkBridge.rsdkReportServerCode("s1", "r3", "Hero", "10", "2", "100");
        await(() -> RiverDataMonitor.getInstance().getEvents().stream().anyMatch(e -> e.startsWith("add_server_failed:[s1, r3, 10002")));
        settle();
        // After settling, the float menu url is still empty: a refused report sets no role.
        assertEquals("", GM99LoginDao.getInstance().getFloatWebUrl(activity));
    }

    @Test
    public void pagesOpenInTheWebActivityOnTheirUrls() {
        String userId = login();
        // Chat and FAQ urls begin with this query, in this order: gameCode, userId, token.
        String session = "?gameCode=sgby&userId=" + userId + "&token=" + UserInformation.getInstance().getToken();
        rsdkBridge.showChatView();
        assertTrue(nextPage().getStringExtra("url").startsWith("https://passport-sdk.example/chat" + session));
        rsdkBridge.showFAQView();
        Intent faq = nextPage();
        assertTrue(faq.getStringExtra("url").startsWith("https://passport-sdk.example/faq" + session));
        // The FAQ activity is created and destroyed here so that its success log can be checked.
        Robolectric.buildActivity(SDKWebActivity.class, faq).setup().destroy();
        assertTrue(ShadowLog.getLogsForTag("rsdkBridge").stream().anyMatch(log -> log.msg.equals("show the FAQ view suc")));
        rsdkBridge.showLocalFAQView();
        // The local FAQ and game helper urls are exact, with no session query appended.
        assertEquals("https://passport-sdk.example/faq_local", nextPage().getStringExtra("url"));
        rsdkBridge.openGameHelper();
        assertEquals("https://passport-sdk.example/game_helper", nextPage().getStringExtra("url"));

        rsdkBridge.startWebView("https://news.example/a?x=1", "News");
        Intent page = nextPage();
        String url = page.getStringExtra("url");
        // The given url already has "?x=1", so the session parameters are joined with "&"; a sign
        // parameter must be present too.
        assertTrue(url, url.startsWith("https://news.example/a?x=1&gameCode=sgby&userId=" + userId) && url.contains("&sign="));
        ActivityController<SDKWebActivity> web = Robolectric.buildActivity(SDKWebActivity.class, page).setup();
        // The show callback comes from setting up the web activity, and the dismiss callback only
        // after it is destroyed.
        await("nativeStartWebViewOnShow");
        assertEquals(url, shadowOf(web.get().getWebView()).getLastLoadedUrl());
        // Pages loaded in the web view get a JavaScript interface named RiverSDK.
        assertNotNull(shadowOf(web.get().getWebView()).getJavascriptInterface("RiverSDK"));
        assertNull(Natives.last("nativeStartWebViewOnDismiss"));
        web.pause().stop().destroy();
        await("nativeStartWebViewOnDismiss");
    }

    @Test
    public void pagesBeforeLoginShowTheLoginToast() {
        rsdkBridge.showChatView();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset so that the FAQ check sees a new toast, not the chat one.
        ShadowToast.reset();
        rsdkBridge.showFAQView();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling, neither call may have started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void localLanguageReachesThePages() {
        // The test expects language code 4 to appear as "&lang=ja&" in the page url.
        rsdkBridge.setLocalLanguage(4);
        rsdkBridge.startWebView("https://news.example/b", "News");
        assertTrue(nextPage().getStringExtra("url").contains("&lang=ja&"));
    }
}
