/*
 * Drives account login for the GM99 channel: autoLogin reads the last login type and the
 * credentials stored by GM99LoginDao and passes them to loginByType, which dispatches to a normal,
 * anonymous, Facebook or Huawei request builder. Each builder, and register, signs its parameters
 * with DigestUtil over a field string that ends with timeStamp and the configured SECRETKEY. It
 * then posts through HttpRequestManager, wrapped in a LoginRequestCallback, and calls
 * onLoginRequest. The adapter's success path goes to handleLoginSuccess, which either persists the
 * user and builds the caller's result map or routes to ban, Facebook-session and failure handling;
 * transport errors go to handleError. The isShowLoginView flag travels along every path and
 * decides whether a failure reopens the SDK login screen or is returned through the callback.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.common.encrypt.DigestUtil;
import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.DateUtil;
import com.lanrato.riversdk.common.utils.NetworkUtil;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtil;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.auth.LoginRequestCallback;
import com.lanrato.riversdk.core.auth.manager.BaseLoginManager;
import com.lanrato.riversdk.core.callback.RequestCallback;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.login.activity.SDKLoginActivity;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.login.view.WelcomeDialog;
import com.lanrato.riversdk.core.model.RequestEntity;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.net.HttpRequestManager;
import com.lanrato.riversdk.gm99.constant.GM99ApiPath;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GM99LoginManager extends BaseLoginManager {
    public static final String TAG = "GM99LoginManagerImpl";
    /**
     * Compared with the ERROR_CODE field of a failed Facebook reply; a match makes
     * handleFacebookError log out and retry instead of failing.
     */
    public static final String FACEBOOK_ERROR_CODE = "190";
    /**
     * Failure code handed to the callback when the reply marks the account as banned and no login
     * view is shown; the message is then a JSON string with the ban details.
     */
    public static final int ACCOUNT_BAN_CODE = -50002;

    /**
     * Holder class for lazy, thread-safe creation: the JVM initializes it, and so builds the
     * single manager, only on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final GM99LoginManager INSTANCE = new GM99LoginManager();
    }

    public static GM99LoginManager getInstance() {
        return GM99LoginManager.InstanceHolder.INSTANCE;
    }

    /**
     * Entry point for silent login. When auto login is disabled it opens the login screen and
     * returns without calling the callback; otherwise the outcome reaches the callback through
     * loginByType.
     */
    public void autoLogin(final Activity activity, final boolean isShowLoginView, final ResultCallback<Map<String, String>> callback) {
        LogHelper.d(TAG, "doAutoLoginAction activity=" + activity + " showLoginView=" + (isShowLoginView ? 1 : 0) + " callback=" + callback);

        HashMap<String, Object> businessPropertiesMap = new HashMap<>();
        // The login_start event is sent before any check, so it is recorded even when the flow
        // falls back to the login screen.
        RiverDataMonitor.getInstance().trackLoginStatus("login_start", businessPropertiesMap);

        boolean canAutoLogin = canAutoLogin(activity);
        if (!canAutoLogin) {
            LogHelper.i(TAG, "doAutoLoginAction canAutoLogin=" + canAutoLogin);
            startLoginActivity(activity);
            return;
        }

        final GM99LoginDao loginDao = GM99LoginDao.getInstance();
        final String userTypeValue = loginDao.getLastLoginType(activity);
        // Stays NULL_TYPE when nothing was stored, for example after logout saves NULL_TYPE;
        // loginByType has no case for it, so no request is sent and no callback fires.
        UserType userType = UserType.NULL_TYPE;
        if (StringUtil.isNotEmpty(userTypeValue)) {
            userType = UserType.toUserType(userTypeValue);
        }
        String userName = loginDao.getLastUserName(activity);
        String pwd = loginDao.getLastPassword(activity);

        loginByType(activity, isShowLoginView, userType, userName, pwd, callback);
    }

    public void showWelcomeDialog(Activity activity) {
        new WelcomeDialog(activity, "a1_sdk_dialog_welcome", "tvAccount").show(UserInformation.getInstance().getLoginAccount());
    }

    /**
     * Checks happen in order: missing normal credentials first, then connectivity, then dispatch.
     * Example: NULL_TYPE with no network still gets onError(10001, network notice), but with a
     * network it falls into the default case and nothing happens.
     */
    public void loginByType(Activity activity, boolean isShowLoginView, UserType userType, String userName, String pwd, ResultCallback<Map<String, String>> callback) {
        LogHelper.i(TAG, activity, isShowLoginView, userType, userName);
        if (UserType.NORMAL_TYPE == userType) {
            // A normal login needs both the name and the password; if either is empty the user is
            // sent to the login screen, and the callback is not called on this path.
            if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(pwd)) {
                LogHelper.i(TAG, "doLoginAction the username or pwd is empty!");
                startLoginActivity(activity);
                return;
            }
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            callback.onError(10001, activity.getString(ResourceUtils.getStringId(activity, "a1_network_error_notice")));
            return;
        }

        switch (userType) {
            case NORMAL_TYPE:
                normalLogin(activity, isShowLoginView, userName, pwd, callback);
                break;
            case ANYNOMOUS_TYPE:
                anonymousLogin(activity, isShowLoginView, callback);
                break;
            case FACEBOOK_TYPE:
                // Only the Facebook branch reports the third-party start hook; the Huawei branch
                // goes straight to thirdPartyLogin.
                onThirdPartyLoginStart(UserType.FACEBOOK_TYPE);
                thirdPartyLogin(activity, UserType.FACEBOOK_TYPE, isShowLoginView, new Bundle(), callback);
                break;
            case HUAWEI_TYPE:
                thirdPartyLogin(activity, UserType.HUAWEI_TYPE, isShowLoginView, new Bundle(), callback);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a failed Facebook login reply. Error code 190 means the stored session is no longer
     * valid, so it logs out of Facebook and starts a fresh Facebook login with the same listener.
     * Any other code becomes onFailure(0, msg).
     */
    protected void handleFacebookError(final Activity activity, String errorCode, String msg, final ResultCallback<Map<String, String>> onCompleteListener) {
        if (FACEBOOK_ERROR_CODE.equals(errorCode)) {
            // the Facebook session is invalid: log out first, then log in with Facebook again
            logout(activity, UserType.FACEBOOK_TYPE, new ResultCallback<Map<String, String>>() {
                @Override
                public void onSuccess(int code, Map<String, String> msg) {
                    // This class's logout always ends in onSuccess, so a matching error code
                    // always leads to a retry.
                    GM99LoginManager.this.retryThirdPartyLogin(activity, UserType.FACEBOOK_TYPE, onCompleteListener);
                }

                @Override
                public void onError(int code, String msg) {
                    onCompleteListener.onError(code, msg);
                }

                @Override
                public void onFailure(int code, String msg) {
                    onCompleteListener.onFailure(code, msg);
                }
            });
        } else {
            onCompleteListener.onFailure(0, msg);
        }
    }

    public boolean canAutoLogin(Context context) {
        return GM99LoginDao.getInstance().isAutoLoginEnabled(context);
    }

    /**
     * Creates a normal account and logs it in from the same reply. The sign uses the same field
     * order as normalLogin. Replies are handled with isShowLoginView false and isRegister true, so
     * failures always go to the callback and a success is always counted as a registration.
     */
    public void register(final Activity activity, final String userName, final String pwd, final ResultCallback<Map<String, String>> callback) {
        LogHelper.i(TAG, " doRegisterAction activity = " + activity + " username = " + userName);

        final String timeStamp = DateUtil.getTimeStamp();
        final String gameCode = SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE");
        final String gameId = SDKInformation.getInstance().getSDKConfig().getStringData("PRODUCTID");

        // Sign input order is userName, pwd, gameCode, timeStamp, SECRETKEY; the reply check
        // depends on this exact concatenation, so changing the order or the fields changes the
        // sign.
        String formatOriginalStr = userName + pwd + gameCode + timeStamp + SDKInformation.getInstance().getSDKConfig().getStringData("SECRETKEY");
        String sign = DigestUtil.digest(formatOriginalStr);
        Bundle params = new Bundle();
        params.putString("gameId", gameId);
        params.putString("gameCode", gameCode);
        params.putString("timeStamp", timeStamp);
        params.putString("sign", sign);
        params.putString("loginName", userName);
        params.putString("loginPwd", pwd);

        RequestEntity requestEntity = RequestEntity.obtain(params);
        final UserType userType = UserType.NORMAL_TYPE;
        String url = "https://login-api.example/register";
        RequestCallback<JSONObject> callbackAdapter = new RequestCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject result) {
                handleLoginSuccess(activity, false, true, userType, userName, pwd, result, callback);
            }

            @Override
            public void callbackError(String errorMsg) {
                handleError(activity, false, errorMsg, callback);
            }
        };

        LoginRequestCallback requestCallback = new LoginRequestCallback(userType, callbackAdapter);
        // Marks the request as a registration so that LoginRequestCallback can tell it apart from
        // a login of the same NORMAL_TYPE.
        requestCallback.markRegister();
        HttpRequestManager.getInstance().request(activity, url, requestEntity, true, requestCallback);
        // The request-started hook is called after the request is queued, for every login kind,
        // register included.
        onLoginRequest(userType);
    }

    /**
     * Device-bound login with no credentials. It sets the login channel to "mac", signs over gpid,
     * gameCode, timeStamp and SECRETKEY, and also sends the SDK loginId, which is not part of the
     * sign.
     */
    private void anonymousLogin(final Activity activity, final boolean isShowLoginView, final ResultCallback<Map<String, String>> callback) {
        UserInformation.getInstance().setLoginChannel("mac");

        final String timeStamp = DateUtil.getTimeStamp();
        String loginId = SDKInformation.getInstance().getLoginId();
        final String gameCode = SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE");
        final String gameId = SDKInformation.getInstance().getSDKConfig().getStringData("PRODUCTID");
        String secretKey = SDKInformation.getInstance().getSDKConfig().getStringData("SECRETKEY");
        String gpId = SDKInformation.getInstance().getGpid();
        String formatOriginalStr = gpId + gameCode + timeStamp + secretKey;
        String sign = DigestUtil.digest(formatOriginalStr);
        Bundle params = new Bundle();
        params.putString("loginId", loginId);
        params.putString("timeStamp", timeStamp);
        params.putString("gpid", gpId);
        params.putString("gameCode", gameCode);
        params.putString("gameId", gameId);
        params.putString("sign", sign);

        RequestEntity requestEntity = RequestEntity.obtain(params);
        final UserType userType = UserType.ANYNOMOUS_TYPE;
        String url = "https://login-api.example/" + GM99ApiPath.ANONYMOUS_LOGIN;
        RequestCallback<JSONObject> callbackAdapter = new RequestCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject result) {
                // Name and password are null, so saveAccount stores no credentials for anonymous
                // users.
                handleLoginSuccess(activity, isShowLoginView, false, userType, null, null, result, callback);
            }

            @Override
            public void callbackError(String errorMsg) {
                handleError(activity, isShowLoginView, errorMsg, callback);
            }
        };

        HttpRequestManager.getInstance().request(activity, url, requestEntity, true, new LoginRequestCallback(userType, callbackAdapter));
        onLoginRequest(userType);
    }

    /**
     * Logs in with a stored or typed name and password. The login channel is set from the PTCODE
     * config before the request, so it is already in place when the reply arrives.
     */
    private void normalLogin(final Activity activity, final boolean isShowLoginView, final String userName, final String pwd, final ResultCallback<Map<String, String>> callback) {
        UserInformation.getInstance().setLoginChannel(SDKInformation.getInstance().getSDKConfig().getStringData("PTCODE"));

        final String timeStamp = DateUtil.getTimeStamp();
        final String gameCode = SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE");
        final String gameId = SDKInformation.getInstance().getSDKConfig().getStringData("PRODUCTID");
        String formatOriginalStr = userName + pwd + gameCode + timeStamp + SDKInformation.getInstance().getSDKConfig().getStringData("SECRETKEY");
        String sign = DigestUtil.digest(formatOriginalStr);

        Bundle params = new Bundle();
        params.putString("timeStamp", timeStamp);
        params.putString("gameCode", gameCode);
        params.putString("loginName", userName);
        params.putString("loginPwd", pwd);
        params.putString("gameId", gameId);
        params.putString("sign", sign);

        RequestEntity requestEntity = RequestEntity.obtain(params);
        final UserType userType = UserType.NORMAL_TYPE;
        String url = "https://login-api.example/login";
        RequestCallback<JSONObject> callbackAdapter = new RequestCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject result) {
                // The credentials are passed through so that a successful login saves them for the
                // next autoLogin.
                handleLoginSuccess(activity, isShowLoginView, false, userType, userName, pwd, result, callback);
            }

            @Override
            public void callbackError(String errorMsg) {
                handleError(activity, isShowLoginView, errorMsg, callback);
            }
        };

        HttpRequestManager.getInstance().request(activity, url, requestEntity, true, new LoginRequestCallback(userType, callbackAdapter));
        onLoginRequest(userType);
    }

    /**
     * Base-class hook that builds the Facebook login request from a user access token and a
     * business token. The sign covers the Facebook app id, both tokens, timeStamp and SECRETKEY,
     * but not gameCode; fbUserId is neither signed nor sent.
     */
    @Override
    protected void requestFacebookLogin(final Activity activity, String fbUserId, String accessToken, String businessToken, final boolean isShowLoginView, final ResultCallback<Map<String, String>> callback) {
        UserInformation.getInstance().setLoginChannel("fb");

        final String timeStamp = DateUtil.getTimeStamp();
        String facebookAppId = SDKInformation.getInstance().getSDKConfig().getStringData("FACEBOOK_APP_ID");
        final String gameCode = SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE");
        final String gameId = SDKInformation.getInstance().getSDKConfig().getStringData("PRODUCTID");
        String formatOriginalStr = facebookAppId + accessToken + businessToken + timeStamp + SDKInformation.getInstance().getSDKConfig().getStringData("SECRETKEY");
        String sign = DigestUtil.digest(formatOriginalStr);
        Bundle params = new Bundle();
        params.putString("accessToken", accessToken);
        params.putString("appId", facebookAppId);
        params.putString("businessToken", businessToken);
        params.putString("timeStamp", timeStamp);
        params.putString("gameCode", gameCode);
        params.putString("gameId", gameId);
        params.putString("sign", sign);

        RequestEntity requestEntity = RequestEntity.obtain(params);
        final UserType userType = UserType.FACEBOOK_TYPE;
        String url = "https://login-api.example/facebook";

        RequestCallback<JSONObject> callbackAdapter = new RequestCallback<JSONObject>() {
            @Override
            public void callbackError(String errorMsg) {
                handleError(activity, isShowLoginView, errorMsg, callback);
            }

            @Override
            public void callbackSuccess(JSONObject result) {
                handleLoginSuccess(activity, isShowLoginView, false, userType, null,
                        null, result, callback);

            }
        };
        HttpRequestManager.getInstance().request(activity, url, requestEntity, true, new LoginRequestCallback(userType, callbackAdapter));
        onLoginRequest(userType);
    }

    /**
     * Base-class hook that builds the Huawei login request. The app id comes from a manifest
     * entry, and the sign covers appId, playerId, playerSign, gameCode, timeStamp and SECRETKEY.
     * The values ts and playerLevel are sent but not signed.
     */
    @Override
    protected void requestHuaweiLogin(final Activity activity, String ts, String playerId, String playerLevel, String playerSign, final boolean isShowLoginView, final ResultCallback<Map<String, String>> callback) {
        UserInformation.getInstance().setLoginChannel("huawei");

        final String timeStamp = DateUtil.getTimeStamp();
        final String gameCode = SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE");
        final String gameId = SDKInformation.getInstance().getSDKConfig().getStringData("PRODUCTID");
        String secretKey = SDKInformation.getInstance().getSDKConfig().getStringData("SECRETKEY");
        String appIdPrefix = "com.huawei.hms.client.appid";

        String appIdPrefixValue = SDKInformation.getInstance().getManifestConfig().getStringData(appIdPrefix);
        String appId = null;
        try {
            // Drops the first six characters of the manifest value. A null or shorter value
            // throws, the exception is logged, and appId stays null; string concatenation then
            // puts the text "null" into the signed string.
            appId = appIdPrefixValue.substring(6);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e(TAG, "original text:" + appIdPrefixValue + " huaweiConfig.subString exception:" + e.getMessage());
        }
        String formatString = appId + playerId + playerSign + gameCode + timeStamp + secretKey;
        String sign = DigestUtil.digest(formatString);
        Bundle params = new Bundle();
        params.putString("appId", appId);
        params.putString("ts", ts);
        params.putString("playerId", playerId);
        params.putString("playerLevel", playerLevel);
        params.putString("playerSign", playerSign);
        params.putString("timeStamp", timeStamp);
        params.putString("gameCode", gameCode);
        params.putString("gameId", gameId);
        params.putString("sign", sign);

        RequestEntity requestEntity = RequestEntity.obtain(params);
        final UserType userType = UserType.HUAWEI_TYPE;
        String url = "https://login-api.example/hw_login";

        RequestCallback<JSONObject> callbackAdapter = new RequestCallback<JSONObject>() {

            @Override
            public void callbackError(String errorMsg) {
                handleError(activity, isShowLoginView, errorMsg, callback);
            }

            @Override
            public void callbackSuccess(JSONObject result) {
                handleLoginSuccess(activity, isShowLoginView, false, userType, null,
                        null, result, callback);
            }
        };
        HttpRequestManager.getInstance().request(activity, url, requestEntity, true, new LoginRequestCallback(userType, callbackAdapter));
        onLoginRequest(userType);
    }

    /**
     * Opens the SDK login activity and passes it the fully qualified class name of the GM99 login
     * view as an extra; handleAccountBan builds the same intent with one more extra.
     */
    public void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, SDKLoginActivity.class);
        intent.putExtra("IVIEW_CLASS_PATH", "com.lanrato.riversdk.gm99.login.view.GM99LoginView");
        activity.startActivity(intent);
    }

    /**
     * Resets local login state in a fixed order: Facebook sign-out (only for that type), then
     * in-memory user info, then stored login info, then the auto-login flag, then the last type
     * set to NULL_TYPE. After this, canAutoLogin is false and autoLogin opens the login screen.
     * The context must be an Activity when the type is Facebook because of the cast.
     */
    public void logout(Context context, UserType userType, ResultCallback<Map<String, String>> onCompleteListener) {
        if (UserType.FACEBOOK_TYPE == userType) {
            thirdPartyLogout((Activity) context, userType, null);
        }
        UserInformation.getInstance().clear();
        GM99LoginDao.getInstance().clearLoginInfo(context);
        GM99LoginDao.getInstance().setAutoLoginEnabled(context, false);

        GM99LoginDao.getInstance().saveLastLoginType(context, UserType.NULL_TYPE);

        // Always reports success with an empty map; nothing above reports failure.
        onCompleteListener.onSuccess(1, new HashMap<String, String>());
    }

    /**
     * Handles a reply that arrived without a transport error. Only result == 1 counts as success,
     * and any other value, including a missing one (optInt gives 0), goes to handleLoginFailure
     * with code 0. A null reply produces no callback at all.
     */
    private void handleLoginSuccess(Activity activity, boolean isShowLoginView,
                                    boolean isRegister, UserType userType,
                                    String username, String pwd,
                                    JSONObject result, ResultCallback<Map<String, String>> callback) {

        LogHelper.i(TAG, " handleCallbackSuccess isShowLoginView = " + isShowLoginView + " userType = " + userType + " username = " + username);
        if (result != null) {
            int code = result.optInt("result");
            String msg = result.optString("msg");
            JSONObject dataObject = result.optJSONObject("data");
            if (code == 1) {
                // User info and the account are saved before notifySuccess, so the stored session
                // is in place when the game's callback runs.
                GM99LoginDao.getInstance().saveUserInfo(activity, userType, dataObject);
                GM99LoginDao.getInstance().saveAccount(activity, username, pwd, userType);

                String loginAccount = dataObject.optString("LOGIN_ACCOUNT");
                // Registration tracking. A login counts as a register event only for an account
                // not yet recorded on this device: the first login as account X is tracked and
                // recorded, while a second login as X is not tracked. An explicit register is
                // always tracked.
                if (!isRegister) {
                    if (!GM99LoginDao.getInstance().isAccountRecorded(activity, loginAccount)) {
                        RiverDataMonitor.getInstance().trackSDKRegister(userType);
                        GM99LoginDao.getInstance().recordAccount(activity, loginAccount);
                    }
                } else {
                    RiverDataMonitor.getInstance().trackSDKRegister(userType);
                    GM99LoginDao.getInstance().recordAccount(activity, loginAccount);
                }

                notifySuccess(userType, msg, dataObject, callback);
            } else {
                handleLoginFailure(activity, userType, isShowLoginView, isRegister, 0, msg, dataObject, callback);
            }
        }
    }

    /**
     * Flattens the reply data into the string map the game receives, always with code 1. Fields
     * missing from the reply become empty strings through optString.
     */
    private void notifySuccess(UserType userType, String msg, JSONObject dataObject, ResultCallback<Map<String, String>> callback) {
        Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.put("userType", userType.toString());
        resultMap.put("msg", msg);

        String id = dataObject.optString("ID");
        resultMap.put("userId", id);
        resultMap.put("sign", dataObject.optString("GAME_TOKEN"));
        resultMap.put("timeStamp", dataObject.optString("TIMESTAMP"));
        resultMap.put("device", SDKInformation.getInstance().getDevice());
        resultMap.put("gameCode", SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE"));
        resultMap.put("channelId", SDKInformation.getInstance().getManifestConfig().getStringData("RiverSDK.PublishPlatform"));
        resultMap.put("remark", dataObject.optString("REMARK"));

        String accountBan = dataObject.optString("ACCOUNT_BAN");
        String banStartDate = dataObject.optString("BAN_START_DATE");
        String banReason = dataObject.optString("BAN_REASON");

        String isUpgrade = dataObject.optString("IS_BINDING");
        String upgradeName = dataObject.optString("BINDING_USER");

        resultMap.put("is_upgrade", isUpgrade);
        resultMap.put("upgrade_name", upgradeName);
        // The game reads the ad id and the platform binds from this map too.
        resultMap.put("afid", SDKInformation.getInstance().getGpid());
        // For each of the five platforms it adds an is_<p>_bind flag and a <p>_name. Example:
        // BINDS {"fb":"n1"} gives is_fb_bind "1" and fb_name "n1", while gp, tw, line and naver
        // get "0" and "". Without BINDS, every flag is "0" and every name is "".
        JSONObject binds = dataObject.optJSONObject("BINDS");
        for (String platform : new String[]{"gp", "fb", "tw", "line", "naver"}) {
            resultMap.put("is_" + platform + "_bind", binds != null && binds.has(platform) ? "1" : "0");
            resultMap.put(platform + "_name", binds == null ? "" : binds.optString(platform));
        }

        resultMap.put("accountBan", accountBan);
        resultMap.put("banStartDate", banStartDate);
        resultMap.put("banReason", banReason);
        //是否是预注册的账号
        resultMap.put("fromPreRegister", String.valueOf(UserInformation.getInstance().isPreRegistered(id)));
        callback.onSuccess(1, resultMap);
    }

    /**
     * Failure order: the error is tracked first, then a ban takes priority over everything else.
     * After that, a shown login view gets a toast and the login screen, a hidden Facebook login
     * with data gets a session check, and everything else goes to onFailure(code, msg).
     */
    private void handleLoginFailure(Activity activity, UserType userType, boolean isShowLoginView, boolean isRegister, int code, String msg, JSONObject dataObject, ResultCallback<Map<String, String>> callback) {
        trackLoginError(userType, isRegister, msg);
        if (handleAccountBan(activity, isShowLoginView, msg, dataObject, callback)) {
            return;
        }

        if (isShowLoginView) {
            ToastUtil.toastByData(activity, msg);
            startLoginActivity(activity);
        } else {
            if (UserType.FACEBOOK_TYPE == userType && dataObject != null) {
                String errorCode = dataObject.optString("ERROR_CODE");
                handleFacebookError(activity, errorCode, msg, callback);
            } else {
                callback.onFailure(code, msg);
            }
        }
    }

    /**
     * Login failures are reported through both trackLoginFailed overloads with 10002, once with
     * the request_login_api step name; register failures go only to trackRegisterFailed.
     */
    private void trackLoginError(UserType userType, boolean isRegister, String msg) {
        if (!isRegister) {
            RiverDataMonitor.getInstance().trackLoginFailed(userType, 10002, msg);
            RiverDataMonitor.getInstance().trackLoginFailed(userType, "request_login_api", 10002, msg);
        } else {
            RiverDataMonitor.getInstance().trackRegisterFailed(10002, msg);
        }
    }

    /**
     * Returns true only when ACCOUNT_BAN is "1" and the ban JSON was built. In that case the ban
     * details either reopen the login screen as an ACCOUNT_BAN_INFO extra or go to onFailure with
     * ACCOUNT_BAN_CODE. A JSONException returns false, so the caller falls back to ordinary
     * failure handling.
     */
    private boolean handleAccountBan(Activity activity, boolean isShowLoginView, String msg, JSONObject dataObject, ResultCallback<Map<String, String>> callback) {
        //处理账号被禁用的提示
        if (dataObject != null && "1".equals(dataObject.optString("ACCOUNT_BAN"))) {
            String banReason = dataObject.optString("BAN_REASON");
            String banStartDate = dataObject.optString("BAN_START_DATE");
            String loginAccount = dataObject.optString("LOGIN_ACCOUNT");

            JSONObject banInfoJson = new JSONObject();
            try {
                banInfoJson.put("BAN_START_DATE", banStartDate);
                banInfoJson.put("BAN_REASON", banReason);
                banInfoJson.put("LOGIN_ACCOUNT", loginAccount);
                banInfoJson.put("msg", msg);

                if (isShowLoginView) {
                    Intent intent = new Intent(activity, SDKLoginActivity.class);
                    intent.putExtra("IVIEW_CLASS_PATH", "com.lanrato.riversdk.gm99.login.view.GM99LoginView");
                    intent.putExtra("ACCOUNT_BAN_INFO", banInfoJson.toString());
                    activity.startActivity(intent);
                } else {
                    callback.onFailure(ACCOUNT_BAN_CODE, banInfoJson.toString());
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Handles request-level errors (callbackError), as opposed to server replies. The hidden-view
     * path uses the same code 10001 that loginByType uses when there is no network, so the caller
     * receives both through onError with that code.
     */
    private void handleError(Activity activity, boolean isShowLoginView, String msg, ResultCallback<Map<String, String>> callback) {
        if (isShowLoginView) {
            ToastUtil.toastByData(activity, msg);
            startLoginActivity(activity);
        } else {
            callback.onError(10001, msg);
        }
    }
}
