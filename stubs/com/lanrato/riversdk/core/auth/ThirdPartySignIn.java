/*
 * Stand-in for the Facebook Login SDK and the Huawei HMS game sign-in (outside code). It signs in
 * the provider account kept for this app on the device (made on first use) and answers on the main
 * thread with what the provider gives: Facebook a user id, an access token (kept until sign-out)
 * and a business token; Huawei a time stamp, a player id, a level and a player sign. A test may
 * set failNext to make the next sign-in fail (a cancel or an error) with that message.
 */
package com.lanrato.riversdk.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanrato.riversdk.common.encrypt.DigestUtil;
import com.lanrato.riversdk.common.utils.DateUtil;
import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.core.login.model.UserType;

import java.util.UUID;

public class ThirdPartySignIn {
    public static volatile String failNext;

    public interface Listener {
        void onSignedIn(Bundle data);

        void onFailed(int code, String msg);
    }

    public static void signIn(Context context, final UserType type, final Listener listener) {
        final String failure = failNext;
        failNext = null;
        SharedPreferences prefs = prefs(context);
        String user = prefs.getString(type.name(), "");
        if (user.isEmpty()) {
            user = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        }
        String accessToken = prefs.getString(type.name() + "_token", "");
        if (accessToken.isEmpty()) {
            accessToken = UUID.randomUUID().toString();
        }
        prefs.edit().putString(type.name(), user).putString(type.name() + "_token", accessToken).apply();
        final Bundle data = new Bundle();
        if (type == UserType.FACEBOOK_TYPE) {
            data.putString("fbUserId", user);
            data.putString("accessToken", accessToken);
            data.putString("businessToken", DigestUtil.digest("business" + user));
        } else {
            String ts = DateUtil.getTimeStamp();
            data.putString("ts", ts);
            data.putString("playerId", user);
            data.putString("playerLevel", "1");
            data.putString("playerSign", DigestUtil.digest(ts + user + "1"));
        }
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onFailed(-1, failure);
                } else {
                    listener.onSignedIn(data);
                }
            }
        });
    }

    /** Drops the access token; the next sign-in gets a new one for the same user. */
    public static void signOut(Context context, UserType type) {
        prefs(context).edit().remove(type.name() + "_token").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("THIRD_PARTY_SIGN_IN", Context.MODE_PRIVATE);
    }
}
