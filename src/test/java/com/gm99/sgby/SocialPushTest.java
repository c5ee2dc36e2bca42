/*
 * Covers Facebook friends, invites and shares, ad channel data, push tokens and notification
 * intents. Each is reached through rsdkBridge or GM99SDKApi, and results are read from the
 * recorded native calls, the started intents and what PushBackend has kept for each user. The
 * failNext and cancelNext calls set the next response of a collaborator before the call that
 * triggers it. The notification tests deliver intents through controller.newIntent and expect
 * click, token, role and award records at the backend; the first test defers the notification's
 * page until after login and a role report.
 */
package com.gm99.sgby;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanrato.riversdk.common.encrypt.HashUtil;
import com.lanrato.riversdk.core.facebook.social.FacebookFriends;
import com.lanrato.riversdk.core.facebook.social.FacebookSocialActivity;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.share.provider.FacebookShareProvider;
import com.lanrato.riversdk.gm99.GM99FirebaseManager;
import com.lanrato.riversdk.gm99.GM99SDKApi;

import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.json.JSONObject;
import org.junit.Test;

import java.util.function.Predicate;

import standin.PushBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialPushTest extends GameTest {
    /** Guest login through GM99SDKApi's login flow (until the login screen can be driven). */
    private String login() {
        // The login callback is ignored; completion is detected by polling UserInformation
        // instead.
        new GM99SDKApi().sqSDKGuestLogin(activity, (code, params) -> { });
        await(() -> UserInformation.getInstance().isLogin());
        return UserInformation.getInstance().getUserId();
    }

    /**
     * The notification's fields travel as intent extras; null values are put as given, for
     * notifications without a type, open mode or link.
     */
    private Intent notification(String sendId, String type, String open, String link) {
        return new Intent(activity, activity.getClass()).putExtra("sendId", sendId).putExtra("FUNCTION_TYPE", type)
                .putExtra("FUNCTION_OPEN", open).putExtra("FORWARD_LINK", link);
    }

    /** The next started activity that matches. */
    private Intent started(Predicate<Intent> match) {
        Intent[] next = new Intent[1];
        // Started intents that do not match are removed and dropped while waiting for one that
        // does.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && match.test(next[0]));
        return next[0];
    }

    @Test
    public void facebookFriendsAndInvites() throws Exception {
        FacebookFriends.getInstance().addFriend("fb_1001", "Ann");
        rsdkBridge.reqFacebookFriends();
        await("nativeSDKFBFriendsSuc");
        // The friends JSON maps each friend id to that friend's name.
        assertEquals("Ann", new JSONObject(rsdkBridge.getFacebookFriends()).getString("fb_1001"));
        rsdkBridge.inviteFBFriends("Join", "Play with me");
        await("nativeInviteFbFriendSuc");

        // Set just before each call, so each failure message applies to one request: the friends
        // request first, then the invite.
        FacebookFriends.getInstance().failNext("friends unavailable");
        rsdkBridge.reqFacebookFriends();
        assertEquals("nativeSDKFBFriendsFail(friends unavailable)", await("nativeSDKFBFriendsFail"));
        FacebookFriends.getInstance().failNext("invite refused");
        rsdkBridge.inviteFBFriends("Join", "Play with me");
        assertEquals("nativeInviteFbFriendFail(invite refused)", await("nativeInviteFbFriendFail"));
    }

    @Test
    public void normalShareOfLinkAndImage() {
        // The last argument selects the kind: 0 shares a link, 1 shares an image path.
        rsdkBridge.normalShare("FACEBOOK_TYPE", "Come", "https://game.example/invite", 0);
        await("nativeShareSuc");
        // Cleared so that the second await needs a new success, not the first one.
        Natives.calls.clear();
        rsdkBridge.normalShare("MESSENGER_TYPE", "Look", "/sdcard/shot.png", 1);
        await("nativeShareSuc");

        FacebookShareProvider.failNext("share dialog error");
        rsdkBridge.normalShare("FACEBOOK_TYPE", "Come", "https://game.example/invite", 0);
        assertEquals("nativeShareFail(share dialog error)", await("nativeShareFail"));
    }

    @Test
    public void awardShareIsGivenOncePerRole() {
        // The role is built from the new user id, so every run starts with an award not yet given.
        String role = "r" + login();
        FacebookShareProvider.cancelNext();
        rsdkBridge.awardShare("FACEBOOK_TYPE", "a7", "/sdcard/shot.png", "s1", role, "Hero");
        // A cancelled share gives no award, so the next attempt can still succeed.
        assertEquals("nativeShareFail(share cancelled)", await("nativeShareFail"));
        Natives.calls.clear();
        rsdkBridge.awardShare("FACEBOOK_TYPE", "a7", "/sdcard/shot.png", "s1", role, "Hero");
        await("nativeShareSuc");
        rsdkBridge.awardShare("FACEBOOK_TYPE", "a7", "/sdcard/shot.png", "s1", role, "Hero");
        // The third share of the same award for the same role is refused.
        assertEquals("nativeShareFail(award already received)", await("nativeShareFail"));
    }

    @Test
    public void adChannelDataComesFromTheInstallReport() throws Exception {
        rsdkBridge.reqAdChannelData();
        String call = await("nativeAdShareCallback");
        // The argument is cut out between the first '(' and the final ')' and parsed as JSON.
        JSONObject data = new JSONObject(call.substring(call.indexOf('(') + 1, call.length() - 1));
        assertEquals("organic", data.getString("channel"));
        assertEquals("sgby", data.getString("gameCode"));
        assertTrue(data.getString("installId").startsWith("install_"));
    }

    @Test
    public void pushTokenOrItsFailure() {
        rsdkBridge.pushGetToken();
        // The token is read straight from FirebaseInstanceId so that it can be compared with the
        // callback.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals("nativePushGetTokenSuc(" + token + ")", await("nativePushGetTokenSuc"));
        FirebaseInstanceId.getInstance().failNext();
        rsdkBridge.pushGetToken();
        // On failure the callback carries code 0 and an empty message.
        assertEquals("nativePushGetTokenFail(0, )", await("nativePushGetTokenFail"));
    }

    @Test
    public void notificationBeforeLoginIsAckedAfterLoginAndOpensWithTheRole() {
        controller.newIntent(notification("send-1", null, "webview", "https://news.example/event"));
        settle();
        // Before login the notification opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        String user = login();
        // After login the click on send-1 is acknowledged and exactly one token is kept.
        await(() -> PushBackend.kept("click", user).contains("send-1") && PushBackend.kept("token", user).size() == 1);
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The backend keeps HashUtil.hash of the token's bytes, not the raw token.
        assertEquals(HashUtil.hash(token.getBytes()), PushBackend.kept("token", user).get(0));
        settle();
        GM99FirebaseManager.getInstance().syncToken(activity);
        settle();
        // Syncing the same token again adds no second record.
        assertEquals(1, PushBackend.kept("token", user).size());

        // Old started intents are cleared so that only pages opened from now on are matched.
        shadowOf(activity).clearNextStartedActivities();
        rsdkBridge.rsdkReportServerCode("s1", "r" + user, "Hero", "10", "2", "100");
        // The deferred link opens once a role is reported, with a query added to the link.
        started(i -> String.valueOf(i.getStringExtra("url")).startsWith("https://news.example/event?"));

        new GM99SDKApi().sqSDKLogout(activity, (code, params) -> { });
        new GM99SDKApi().sqSDKFacebookLogin(activity, (code, params) -> { });
        // Waits for a different user, so the earlier login state cannot satisfy the condition.
        await(() -> UserInformation.getInstance().isLogin() && !user.equals(UserInformation.getInstance().getUserId()));
        String next = UserInformation.getInstance().getUserId();
        // The token is kept again, this time under the new user.
        await(() -> PushBackend.kept("token", next).size() == 1);
    }

    @Test
    public void notificationsOpenBrowserSocialAndShare() {
        String user = login();
        String role = "r" + user;
        rsdkBridge.rsdkReportServerCode("s1", role, "Hero", "10", "2", "100");
        // The role must be kept before the notifications arrive, since the social page carries it.
        await(() -> PushBackend.kept("role", user).size() == 1);

        controller.newIntent(notification("n1", null, "browser", "https://news.example/b"));
        // The browser mode starts an ACTION_VIEW intent on the link.
        started(i -> Intent.ACTION_VIEW.equals(i.getAction()) && i.getDataString().startsWith("https://news.example/b"));
        controller.newIntent(notification("n2", "fb_social", null, null));
        Intent social = started(i -> i.getComponent() != null && FacebookSocialActivity.class.getName().equals(i.getComponent().getClassName()));
        // The role id reaches the social activity inside the PARAMS_BUNDLE extra.
        assertEquals(role, social.getBundleExtra("PARAMS_BUNDLE").getString("roleId"));
        controller.newIntent(notification("n3", "fb_share", null, "https://news.example/s"));
        // The share notification records an award under "server/role/".
        await(() -> PushBackend.kept("award", user).contains("s1/" + role + "/"));
        // Each of the three notifications is acknowledged once as a click.
        await(() -> PushBackend.kept("click", user).size() == 3);
    }
}
