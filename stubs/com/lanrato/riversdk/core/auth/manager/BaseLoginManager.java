/* Stand-in for the River SDK's BaseLoginManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.auth.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.login.model.UserType;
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
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Context context) {
    }

    protected void onThirdPartyLoginStart(UserType userType) {
    }

    protected void onLoginRequest(UserType userType) {
    }

    protected void thirdPartyLogin(Activity activity, UserType userType, boolean isShowLoginView, Bundle bundle, ResultCallback<Map<String, String>> callback) {
    }

    protected void retryThirdPartyLogin(Activity activity, UserType userType, ResultCallback<Map<String, String>> callback) {
    }

    protected void thirdPartyLogout(Activity activity, UserType userType, ResultCallback<Map<String, String>> callback) {
    }
}
