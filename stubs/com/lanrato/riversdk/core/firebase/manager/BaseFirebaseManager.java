/* Stand-in for the River SDK's BaseFirebaseManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lanrato.riversdk.core.model.RoleData;

public abstract class BaseFirebaseManager {
    protected RoleData currentRole;
    protected TokenCache tokenCache = new TokenCache();

    public static class TokenCache {
        public String getToken(Context context) {
            return "";
        }

        public void saveToken(Context context, String token) {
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
    }

    public void onLoginSuccess(Activity activity) {
    }

    public void refreshSession(Activity activity) {
    }

    public void checkSession(Activity activity) {
    }

    public void handleLaunchIntent(Activity activity, Intent intent) {
    }

    public void handleNewIntent(Activity activity, Intent intent) {
    }
}
