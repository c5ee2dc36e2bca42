/*
 * Stand-in for the River SDK's BaseFirebaseManager (outside code): the push side of the session.
 * It reads the notification that opened the app, syncs the push token after login and keeps the
 * current role. A notification clicked before a role is known is handled when one is reported.
 */
package com.lanrato.riversdk.core.firebase.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrato.riversdk.common.utils.PreferencesUtil;
import com.lanrato.riversdk.core.firebase.user.FirebaseUserManager;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.model.UserInformation;

public abstract class BaseFirebaseManager {
    protected RoleData currentRole;
    protected TokenCache tokenCache = new TokenCache();
    private Bundle pendingNotification;

    /** The hashed push token last accepted by the server for the logged-in player; "" when none is kept. */
    public static class TokenCache {
        public String getToken(Context context) {
            return PreferencesUtil.getData(context, "RIVERSDK_PUSH", key(), "");
        }

        public void saveToken(Context context, String token) {
            PreferencesUtil.saveData(context, "RIVERSDK_PUSH", key(), token);
        }

        private static String key() {
            return "token_" + UserInformation.getInstance().getUserId();
        }
    }

    public abstract void requestNotificationPermission(Activity activity);

    public abstract void syncToken(Activity activity);

    protected abstract void handleNotificationData(Activity activity, Bundle data);

    protected abstract void onNotificationClick(Context context, String sendId);

    public abstract void flushPendingPushes(Context context);

    public void setRoleData(RoleData roleData) {
        currentRole = roleData;
    }

    public void onRoleReported(Activity activity) {
        Bundle data = pendingNotification;
        pendingNotification = null;
        if (data != null) {
            handleNotificationData(activity, data);
        }
    }

    public void onLoginSuccess(Activity activity) {
        flushPendingPushes(activity.getApplicationContext());
        syncToken(activity);
    }

    public void refreshSession(Activity activity) {
        FirebaseUserManager.getInstance().setUserId(activity.getApplicationContext(), UserInformation.getInstance().getUserId());
    }

    /** After login: asks for the notification permission when notifications are off. */
    public void checkSession(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (UserInformation.getInstance().isLogin() && !manager.areNotificationsEnabled()) {
            requestNotificationPermission(activity);
        }
    }

    public void handleLaunchIntent(Activity activity, Intent intent) {
        handleNotification(activity, intent);
    }

    public void handleNewIntent(Activity activity, Intent intent) {
        handleNotification(activity, intent);
    }

    private void handleNotification(Activity activity, Intent intent) {
        Bundle data = intent == null ? null : intent.getExtras();
        if (data == null || TextUtils.isEmpty(data.getString("sendId"))) {
            return;
        }
        onNotificationClick(activity.getApplicationContext(), data.getString("sendId"));
        if (UserInformation.getInstance().isLogin() && currentRole != null) {
            handleNotificationData(activity, data);
        } else {
            pendingNotification = data;
        }
    }
}
