/*
 * Drives the SDK's login screen through rsdkBridge. Each test starts a login, takes the
 * SDKLoginActivity intent the SDK launched, builds that activity under Robolectric and clicks its
 * views. It then checks the game call recorded in Natives.calls and rsdkBridge's getters. The
 * helpers are layered: screen builds the launched activity, openScreen first starts a login, and
 * submit fills the fields, clicks and returns the call matching a prefix.
 */
package com.gm99.sgby;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.PreferencesUtil;
import com.lanrato.riversdk.core.auth.ThirdPartySignIn;
import com.lanrato.riversdk.core.login.activity.SDKLoginActivity;
import com.lanrato.riversdk.core.webveiew.SDKWebActivity;
import com.lanrato.riversdk.gm99.login.view.GM99LoginView;
import com.lanrato.riversdk.gm99.webview.GM99JSMethod;

import org.cocos2dx.javascript.SDKS.javaBridge;
import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.AccountBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends GameTest {
    private Activity screenActivity;

    /**
     * Each call gives a different name, so each register creates a new account, and "already
     * exists" appears only where a name is reused on purpose.
     */
    private static String unique() {
        return "u" + System.nanoTime();
    }

    /** The login screen that the SDK started last. */
    private GM99LoginView screen() {
        // The one-element array lets the lambda keep the intent it polled. Because each poll takes
        // the next started activity, any started activity that is not the login screen is passed
        // over.
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && SDKLoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // setup() runs the activity through create, start and resume so its content view exists.
        // The field keeps the activity for isFinishing checks.
        screenActivity = Robolectric.buildActivity(SDKLoginActivity.class, next[0]).setup().get();
        return (GM99LoginView) ((ViewGroup) screenActivity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private GM99LoginView openScreen() {
        rsdkBridge.login();
        return screen();
    }

    /** Fills the fields, presses button and returns the game's call starting with expected. */
    private static String submit(View screen, String name, String pwd, int button, String expected) {
        // Calls are cleared first, so the returned call can only come from this click and not from
        // an earlier step.
        Natives.calls.clear();
        ((EditText) screen.findViewById(R.id.etAccount)).setText(name);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(pwd);
        screen.findViewById(button).performClick();
        return await(expected);
    }

    @Test
    public void registerAndLoginOnTheScreen() {
        String name = unique();
        submit(openScreen(), name, "pw", R.id.btnRegister, "nativeLoginSuccess");
        // A successful register finishes the login activity and shows a toast whose custom view
        // holds the account name.
        assertTrue(screenActivity.isFinishing());
        TextView welcome = ShadowToast.getLatestToast().getView().findViewById(R.id.tvAccount);
        assertEquals(name, welcome.getText().toString());
        String userId = rsdkBridge.getUserID();
        assertEquals("NORMAL_TYPE", rsdkBridge.getUserType());
        assertFalse(rsdkBridge.getToken().isEmpty() || rsdkBridge.getTimeStamp().isEmpty());
        assertEquals("sgby googlePlay normal", rsdkBridge.getGameCode() + " " + rsdkBridge.getChannelID() + " " + rsdkBridge.getRemark());
        assertTrue(rsdkBridge.hasSDKLogined());
        assertEquals("0", rsdkBridge.isGpBind());
        assertFalse(javaBridge.getAdid().isEmpty());

        // One screen is reused for several attempts. Registering the name again and logging in
        // with a wrong password both fail with the server's message, and neither produces a
        // success call.
        GM99LoginView screen = openScreen();
        assertEquals("nativeLoginFail(This account already exists)", submit(screen, name, "pw2", R.id.btnRegister, "nativeLoginFail"));
        assertEquals("nativeLoginFail(Wrong account or password)", submit(screen, name, "bad", R.id.btnLogin, "nativeLoginFail"));
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertNull(Natives.last("nativeLoginSuccess"));
        submit(screen, name, "pw", R.id.btnLogin, "nativeLoginSuccess");
        // Logging in again gives the same user id that the register gave.
        assertEquals(userId, rsdkBridge.getUserID());

        // With the active network removed, even a correct login fails with the app's network
        // notice string.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("nativeLoginFail(" + activity.getString(R.string.a1_network_error_notice) + ")",
                submit(openScreen(), name, "pw", R.id.btnLogin, "nativeLoginFail"));
    }

    @Test
    public void guestFacebookAndHuawei() {
        // Guest login uses empty fields, and a second guest login returns the same user id.
        submit(openScreen(), "", "", R.id.btnGuest, "nativeLoginSuccess");
        String guest = rsdkBridge.getUserID();
        assertEquals("ANYNOMOUS_TYPE", rsdkBridge.getUserType());
        submit(openScreen(), "", "", R.id.btnGuest, "nativeLoginSuccess");
        assertEquals(guest, rsdkBridge.getUserID());

        submit(openScreen(), "", "", R.id.btnFacebook, "nativeLoginSuccess");
        assertEquals("FACEBOOK_TYPE", rsdkBridge.getUserType());
        assertNotEquals(guest, rsdkBridge.getUserID());
        submit(openScreen(), "", "", R.id.btnHuawei, "nativeLoginSuccess");
        assertEquals("HUAWEI_TYPE", rsdkBridge.getUserType());

        // failNext makes the next third-party sign-in fail with that text, which reaches the game
        // as the fail message.
        ThirdPartySignIn.failNext = "cancelled";
        assertEquals("nativeLoginFail(cancelled)", submit(openScreen(), "", "", R.id.btnFacebook, "nativeLoginFail"));
    }

    @Test
    public void savedAccountsCanBePickedAndDeleted() {
        String first = unique();
        submit(openScreen(), first, "p1", R.id.btnRegister, "nativeLoginSuccess");
        submit(openScreen(), unique(), "p2", R.id.btnRegister, "nativeLoginSuccess");
        GM99LoginView screen = openScreen();
        ListView list = screen.findViewById(R.id.lvAccounts);
        // Row 0 is the newest account. After its delete icon is clicked, row 0 holds the first
        // account, and the later count of 1 shows the deletion was kept.
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
        list.performItemClick(null, 0, 0);
        assertEquals(first, ((EditText) screen.findViewById(R.id.etAccount)).getText().toString());
        screen.findViewById(R.id.btnLogin).performClick();
        await("nativeLoginSuccess");
        assertEquals(1, ((ListView) openScreen().findViewById(R.id.lvAccounts)).getAdapter().getCount());
    }

    @Test
    public void autoLoginAndLogout() {
        // With no login yet in this test, autoLogin opens the login screen, which screen() then
        // picks up.
        rsdkBridge.autoLogin();
        submit(screen(), unique(), "pw", R.id.btnRegister, "nativeLoginSuccess");
        String userId = rsdkBridge.getUserID();

        Natives.calls.clear();
        // Once logged in, autoLogin succeeds with the same user id and starts no activity.
        rsdkBridge.autoLogin();
        await("nativeLoginSuccess");
        assertEquals(userId, rsdkBridge.getUserID());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Logout empties the token and clears the login state, after which autoLogin shows the
        // screen again.
        rsdkBridge.logout();
        await("nativeLogoutSuccess");
        assertEquals("", rsdkBridge.getToken());
        assertFalse(rsdkBridge.hasSDKLogined());
        rsdkBridge.autoLogin();
        screen();
    }

    @Test
    public void userCenterAndBindCenter() {
        // Before any login, both calls only show the login-info toast and start no page.
        rsdkBridge.openUserCenter();
        rsdkBridge.showPresentUserBindCenter();
        assertEquals(activity.getString(R.string.a1_toast_login_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String other = unique();
        submit(openScreen(), other, "p2", R.id.btnRegister, "nativeLoginSuccess");
        String otherId = rsdkBridge.getUserID();
        submit(openScreen(), unique(), "p1", R.id.btnRegister, "nativeLoginSuccess");
        rsdkBridge.openUserCenter();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKWebActivity.class.getName(), page.getComponent().getClassName());
        // The user center URL carries the current user's id as a query parameter.
        assertTrue(page.getStringExtra("url").startsWith("https://passport-sdk.example/user_center?"));
        assertTrue(page.getStringExtra("url").contains("userId=" + rsdkBridge.getUserID()));

        // GM99JSMethod's methods are called directly to switch user, bind and log out without a
        // loaded page. Logging in as other also stores its id in the RIVERSDK_FIREBASE
        // preferences.
        GM99JSMethod js = new GM99JSMethod();
        Natives.calls.clear();
        js.login(other, "p2");
        await("nativeLoginSuccess");
        assertEquals(otherId, rsdkBridge.getUserID());
        assertEquals(otherId, PreferencesUtil.getData(activity, "RIVERSDK_FIREBASE", "userId", ""));

        rsdkBridge.showPresentUserBindCenter();
        assertEquals("https://passport-sdk.example/bind_center", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        js.bind("gp", "player@gmail.example");
        // The test waits until isGpBind turns "1"; the bound name is then readable, while the
        // Facebook bind flag stays "0".
        await(() -> "1".equals(rsdkBridge.isGpBind()));
        assertEquals("player@gmail.example 0", rsdkBridge.getGpName() + " " + rsdkBridge.isFbBind());

        js.logout();
        await("nativeLogoutSuccess");
        assertFalse(rsdkBridge.hasSDKLogined());
    }

    @Test
    public void bannedAccounts() {
        String soon = unique();
        String now = unique();
        submit(openScreen(), soon, "p", R.id.btnRegister, "nativeLoginSuccess");
        submit(openScreen(), now, "p", R.id.btnRegister, "nativeLoginSuccess");
        // autoLogin resumes now, the last account to log in. Its ban dated 2020-01-01 brings up
        // the screen with a visible notice holding that date, and no game call is made.
        AccountBackend.ban(soon, LocalDate.now().plusDays(3).toString(), "cheating");
        AccountBackend.ban(now, "2020-01-01", "cheating");

        Natives.calls.clear();
        rsdkBridge.autoLogin();
        GM99LoginView screen = screen();
        TextView notice = screen.findViewById(R.id.tvBanNotice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(notice.getText().toString().contains("2020-01-01"));
        assertTrue(Natives.calls.isEmpty());

        // The account banned until three days ahead still logs in, but an alert dialog shows that
        // end date.
        submit(screen, soon, "p", R.id.btnLogin, "nativeLoginSuccess");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertTrue(shadowOf(warning).getMessage().toString().contains(LocalDate.now().plusDays(3).toString()));
    }
}
