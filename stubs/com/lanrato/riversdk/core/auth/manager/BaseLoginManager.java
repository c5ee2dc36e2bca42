/*
 * Stand-in for the River SDK's BaseLoginManager (outside code): the login flow that the flavour's
 * manager fills in. Facebook and Huawei first sign in through their provider (ThirdPartySignIn),
 * then the flavour's request turns that sign-in into a session. The session itself is recorded by
 * the DAO's saveUserInfo when the server accepts the login; onLoginSuccess greets the user.
 */
package com.lanrato.riversdk.core.auth.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.core.auth.ThirdPartySignIn;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginManager {
    public abstract void loginByType(Activity activity, boolean isShowLoginView, UserType userType, String userName, String pwd, ResultCallback<Map<String, String>> callback);

    public abstract void startLoginActivity(Activity activity);

    public abstract void showWelcomeDialog(Activity activity);

    protected abstract void requestFacebookLogin(Activity activity, String fbUserId, String accessToken, String businessToken, boolean isShowLoginView, ResultCallback<Map<String, String>> callback);

    protected abstract void requestHuaweiLogin(Activity activity, String ts, String playerId, String playerLevel, String playerSign, boolean isShowLoginView, ResultCallback<Map<String, String>> callback);

    public void login(Activity activity, boolean isShowLoginView, UserType userType, String userName, String pwd, ResultCallback<Map<String, String>> callback) {
        loginByType(activity, isShowLoginView, userType, userName, pwd, callback);
    }

    public void showLoginView(Activity activity) {
        startLoginActivity(activity);
    }

    public void onLoginSuccess(Activity activity) {
        showWelcomeDialog(activity);
    }

    /** Provider sign-in answers on the main thread, so no activity result is awaited. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Context context) {
    }

    protected void onThirdPartyLoginStart(UserType userType) {
        track("third_party_login_start", userType);
    }

    protected void onLoginRequest(UserType userType) {
        track("login_request", userType);
    }

    private void track(String status, UserType userType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("userType", userType.name());
        RiverDataMonitor.getInstance().trackLoginStatus(status, properties);
    }

    protected void thirdPartyLogin(final Activity activity, final UserType userType, final boolean isShowLoginView, Bundle bundle, final ResultCallback<Map<String, String>> callback) {
        ThirdPartySignIn.signIn(activity, userType, new ThirdPartySignIn.Listener() {
            @Override
            public void onSignedIn(Bundle data) {
                if (userType == UserType.FACEBOOK_TYPE) {
                    requestFacebookLogin(activity, data.getString("fbUserId"), data.getString("accessToken"), data.getString("businessToken"), isShowLoginView, callback);
                } else {
                    requestHuaweiLogin(activity, data.getString("ts"), data.getString("playerId"), data.getString("playerLevel"), data.getString("playerSign"), isShowLoginView, callback);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    protected void retryThirdPartyLogin(Activity activity, UserType userType, ResultCallback<Map<String, String>> callback) {
        thirdPartyLogin(activity, userType, false, new Bundle(), callback);
    }

    protected void thirdPartyLogout(Activity activity, UserType userType, ResultCallback<Map<String, String>> callback) {
        ThirdPartySignIn.signOut(activity, userType);
    }
}
