/*
 * Each @JavascriptInterface method is called from the page, posts its work to the main thread
 * through ThreadManager, and looks up the activity in front when that work runs. Results reach the
 * game through notifyGame, which drops them when no callback of that type is registered. Login and
 * bind failures are only toasted and never reach the game.
 */
package com.lanrato.riversdk.gm99.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.RiverSDKApi;
import com.lanrato.riversdk.core.RiverSDKApplicationProxy;
import com.lanrato.riversdk.core.callback.CallbackHandle;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance.SDKCallbackType;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.net.HttpRequestManager;
import com.lanrato.riversdk.gm99.GM99LoginDao;
import com.lanrato.riversdk.gm99.GM99LoginManager;
import com.lanrato.riversdk.gm99.GM99SDKApi;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaScript bridge ("RiverSDK") of the user-center and bind-center pages. Each call runs on
 * the main thread for the activity in front. A logout or a login with another account there
 * reaches the game through the switch-account callback, a bind through the bind callback.
 */
public class GM99JSMethod {
    /**
     * Platform keys read from the server's BINDS object. Each key gives an is_<key>_bind flag and
     * a <key>_name entry in the bind result.
     */
    private static final String[] PLATFORMS = {"gp", "fb", "tw", "line", "naver"};

    /** Logs out; the game hears (1, {isLogout:"1"}). */
    @JavascriptInterface
    public void logout() {
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RiverSDKApi.getInstance().sqSDKLogout(RiverSDKApplicationProxy.getCurrentActivity(), new SDKCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> params) {
                        // The params are copied into a new map before isLogout is added, so the
                        // map from the logout callback is left unchanged; the logout's own code is
                        // passed on.
                        Map<String, String> result = new HashMap<>(params);
                        result.put("isLogout", "1");
                        notifyGame(SDKCallbackType.SWITCH_ACCOUNT, code, result);
                    }
                });
            }
        });
    }

    /** Logs in with another account; the game hears (1, the login map). */
    @JavascriptInterface
    public void login(final String loginName, final String password) {
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Taken once on the main thread, so the success and toast calls all use this
                // activity even if another one comes to the front later.
                final Activity activity = RiverSDKApplicationProxy.getCurrentActivity();
                GM99LoginManager.getInstance().loginByType(activity, false, UserType.NORMAL_TYPE, loginName, password, new ResponseCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(int code, Map<String, String> params) {
                        // The manager's post-login step runs first, then the game hears the
                        // switch, and only after that is a session started with startSession.
                        GM99LoginManager.getInstance().onLoginSuccess(activity);
                        notifyGame(SDKCallbackType.SWITCH_ACCOUNT, code, params);
                        GM99SDKApi.startSession(activity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toastByData(activity, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.toastByData(activity, msg);
                    }
                });
            }
        });
    }

    /** Binds a platform account (gp, fb, tw, line, naver) to the user on the server; the game hears the binds. */
    @JavascriptInterface
    public void bind(final String platform, final String name) {
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = RiverSDKApplicationProxy.getCurrentActivity();
                Bundle params = new Bundle();
                // Session values are read when the work runs, so a bind made after a switch
                // carries the new account.
                params.putString("userId", UserInformation.getInstance().getUserId());
                params.putString("token", UserInformation.getInstance().getToken());
                params.putString("platform", platform);
                params.putString("name", name);
                // Unlike PushApi, this request adds no gameCode. The reply is used as the updated
                // user object.
                HttpRequestManager.getInstance().request(activity, "https://login-api.example/bind", params, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(int code, JSONObject user) {
                        // The returned user is saved under the current login type before the
                        // result is built.
                        GM99LoginDao.getInstance().saveUserInfo(activity, UserInformation.getInstance().getUserType(), user);
                        JSONObject binds = user.optJSONObject("BINDS");
                        Map<String, String> result = new HashMap<>();
                        for (String platform : PLATFORMS) {
                            // has() sets the flag and optString gives the name, or an empty string
                            // if there is none; for example, BINDS {"fb":"x"} gives is_fb_bind 1
                            // and fb_name x, and is_gp_bind 0 with an empty gp_name.
                            result.put("is_" + platform + "_bind", binds.has(platform) ? "1" : "0");
                            result.put(platform + "_name", binds.optString(platform));
                        }
                        result.put("remark", user.optString("REMARK"));
                        notifyGame(SDKCallbackType.ACCOUNT_BIND, code, result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toastByData(activity, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.toastByData(activity, msg);
                    }
                });
            }
        });
    }

    /**
     * The callback is looked up on each call, so one registered after the page opened still hears
     * the result.
     */
    private static void notifyGame(SDKCallbackType type, int code, Map<String, String> params) {
        CallbackHandle callback = SDKCallbackInstance.getInstance().getCallback(type);
        if (callback != null) {
            callback.onResult(code, params);
        }
    }
}
