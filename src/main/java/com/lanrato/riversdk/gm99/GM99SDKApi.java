/*
 * Acts as the platform's SDK entry point, connecting each public sq* call to the shared managers
 * for init, login, logout, role reporting, web pages, sharing and event tracking. sqSDKInit must
 * run first: it loads the SDK and River config, the local user, install reporting, Firebase,
 * EnvironmentConfig and the union manager, and only then calls handleInit. Every login entry point
 * stores a wrapped callback in the LOGIN slot of SDKCallbackInstance, and the result handlers read
 * that slot back, falling back to the raw callback. Both role-report overloads end in
 * handleReportServerApi. The lifecycle overrides call the base class first and then forward to the
 * GM99 managers.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrato.riversdk.common.encrypt.SignUtils;
import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtils;
import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.common.utils.TimeUtils;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.RiverSDKApplicationProxy;
import com.lanrato.riversdk.core.ad.AdChannelManager;
import com.lanrato.riversdk.core.ad.InstallReporter;
import com.lanrato.riversdk.core.api.BaseSDKApi;
import com.lanrato.riversdk.core.callback.CallbackHandle;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.constant.ApiConstants;
import com.lanrato.riversdk.core.dialog.ConfigInitializer;
import com.lanrato.riversdk.core.dialog.ErrorDialogConfig;
import com.lanrato.riversdk.core.dialog.UpdateDialogHelper;
import com.lanrato.riversdk.core.facebook.social.FacebookSocialActivity;
import com.lanrato.riversdk.core.firebase.FirebaseInstanceReporter;
import com.lanrato.riversdk.core.firebase.api.FirebaseWrapper;
import com.lanrato.riversdk.core.firebase.remoteconfig.RemoteConfigKeys;
import com.lanrato.riversdk.core.firebase.user.FirebaseUserManager;
import com.lanrato.riversdk.core.jobservice.JobServiceManager;
import com.lanrato.riversdk.core.login.activity.SDKLoginActivity;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.model.DataMap;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.UserManager;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.monitor.WebOperationTrackManager;
import com.lanrato.riversdk.core.net.chunks.NetChunkManager;
import com.lanrato.riversdk.core.purchase.business.PurchaseBusiness;
import com.lanrato.riversdk.core.review.GameReviewManager;
import com.lanrato.riversdk.core.server.manager.ServerInfoManager;
import com.lanrato.riversdk.core.share.ShareAwardInfo;
import com.lanrato.riversdk.core.share.ShareManager;
import com.lanrato.riversdk.core.share.SocialType;
import com.lanrato.riversdk.core.share.handler.FacebookShareHandler;
import com.lanrato.riversdk.core.share.provider.FacebookShareProvider;
import com.lanrato.riversdk.core.share.provider.MessengerShareProvider;
import com.lanrato.riversdk.core.webveiew.WebViewRegistry;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;
import com.lanrato.riversdk.gm99.login.view.AccountWarnDialog;
import com.lanrato.riversdk.gm99.webview.GM99SDKWebview;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Several view-opening methods share one guard: when UserManager reports no login, they show the
 * a1_toast_login_info toast and return. In that case no callback slot is written and the caller's
 * ShowViewCallback is never stored or invoked.
 */
public class GM99SDKApi extends BaseSDKApi {

    /**
     * Log tag for every LogHelper call in this class except the null-bundle message in the Bundle
     * overload of sqSDKReportServerCode, which logs under "msg".
     */
    public static final String TAG = "GM99SDKApi";

    /**
     * Runs inside the login wrapper for every login result, whatever the status code, so any
     * result whose params carry the ban keys can raise the warning dialog.
     */
    private void checkAccountBan(Activity activity, Map<String, String> params) {
        LogHelper.d(TAG, "checkAccountBan activity=" + activity + " params=" + params);
        String banStartDate = params.get("banStartDate");
        // Comparing against the literal means a missing accountBan key gives false rather than a
        // NullPointerException. Both conditions must hold: accountBan "1" with an empty
        // banStartDate shows no dialog.
        if ("1".equals(params.get("accountBan")) && !TextUtils.isEmpty(banStartDate)) {
            new AccountWarnDialog(activity, banStartDate).show();
        }
    }

    /**
     * Shared path for both sqSDKReportServerCode overloads; the four-argument overload passes
     * empty strings for roleLevel, vipLevel, diamonds and castleLevel. The steps run in a fixed
     * order: floating-ball role info, server report, server info reload, Firebase role data and
     * its report hook, purchase role info, and finally the union report.
     */
    private void handleReportServerApi(final Activity activity, String serverCode, final String roleId, final String roleName, final String roleLevel,
                                       String vipLevel, String diamonds, String castleLevel) {
        LogHelper.d(TAG, "handleReportServerApi activity=" + activity + " serverCode=" + serverCode + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " vipLevel=" + vipLevel + " diamonds=" + diamonds + " castleLevel=" + castleLevel);
        // One RoleData instance is shared by the server report, the Firebase manager and the union
        // report, so all three see the same values.
        final RoleData roleData = new RoleData(serverCode, roleId, roleName, roleLevel, vipLevel, diamonds, castleLevel);

        // 悬浮球
        GM99LoginDao.getInstance().updateRoleInfo(activity, serverCode, roleId, roleName, roleLevel);

        // 汇报
        reportServerCodeAndRoleInfo(activity, roleData);

        // Server info is loaded again on every role report, here with the activity, in addition to
        // the load with the application context during sqSDKInit.
        ServerInfoManager.getInstance().loadServerInfo(activity);

        // The role data is handed to the Firebase manager before onRoleReported is invoked on the
        // next line.
        GM99FirebaseManager.getInstance().setRoleData(roleData);

        GM99FirebaseManager.getInstance().onRoleReported(activity);

        // The purchase business gets the role through a fresh GM99PurchaseBusiness from
        // createPurchaseBusiness. That method only logs its mode argument "1", so a new instance
        // is built on every role report.
        getPurchaseBusiness().setRoleInfo(activity, serverCode, roleId, roleName, createPurchaseBusiness("1"));

        // Union
        GM99ApiUnionManager.getInstance().reportRole(activity, roleData, EnvironmentConfig.getRoleConfig());
    }

    /**
     * Builds the signed bundle that configures InstallReporter from three SDK config values. The
     * signature input is appKey, gameCode, timestamp and secret joined with no separators. For
     * example, PRODUCTID "12", GAMECODE "g", timestamp T and secret S give SignUtils.sign("12g" +
     * T + S). The secret itself is never put into the bundle; only the signature is.
     */
    private void initAdSdk(Context context, DataMap sdkConfigMap) {
        LogHelper.d(TAG, "initAdSdk context=" + context + " sdkConfigMap=" + sdkConfigMap);
        // The timestamp is read once, so the value sent under "timeStamp" is the same one that
        // went into the signature.
        String timeStamp = TimeUtils.getTimestamp();
        String sk = sdkConfigMap.getStringData("SECRETKEY");
        String appKey = sdkConfigMap.getStringData("PRODUCTID");
        String gameCode = sdkConfigMap.getStringData("GAMECODE");
        String finalSign = SignUtils.sign(appKey + gameCode + timeStamp + sk);

        Bundle bundle = new Bundle();
        // PRODUCTID is sent under the key "gameId", not under its config name.
        bundle.putString("gameId", appKey);
        bundle.putString("timeStamp", timeStamp);
        bundle.putString("gameCode", gameCode);
        bundle.putString("sign", finalSign);
        bundle.putString("url", "https://passport-sdk.example/installInfo");
        // Only configures the reporter; the actual install report is triggered later in sqSDKInit
        // by reportInstall, so this must run first.
        InstallReporter.getInstance().configure(context, sdkConfigMap, bundle);
    }

    /**
     * Registers share support per SocialType. Facebook gets both a provider and a handler, while
     * Messenger gets a provider entry but no handler entry.
     */
    private void initSocial() {
        LogHelper.d(TAG, "initSocial");
        EnumMap socialProviderMap = new EnumMap<>(SocialType.class);
        socialProviderMap.put(SocialType.FACEBOOK_TYPE, new FacebookShareProvider());
        socialProviderMap.put(SocialType.MESSENGER_TYPE, new MessengerShareProvider());

        EnumMap shareHandleMap = new EnumMap<>(SocialType.class);
        shareHandleMap.put(SocialType.FACEBOOK_TYPE, new FacebookShareHandler());

        ShareManager.getInstance().registerSocial(socialProviderMap, shareHandleMap);
    }

    /**
     * Shared body of the Facebook and guest logins. The wrapper is stored in the LOGIN slot before
     * the request starts, and each handler reads the slot when its result arrives. If another
     * login call has replaced the slot in between, the newer wrapper receives this result.
     */
    private void login(final Activity activity, final UserType userType, final SDKCallback callback) {
        LogHelper.d(TAG, "login activity=" + activity + " type=" + userType + " callback=" + callback);
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.LOGIN, wrapLoginSDKCallback(activity, callback));

        GM99LoginManager.getInstance().login(activity, true, userType, "", "", new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> params) {
                LogHelper.i(TAG, "login success! type = " + userType.name());
                // The login manager's success hook runs before any callback, so its state is
                // updated by the time the game is notified.
                GM99LoginManager.getInstance().onLoginSuccess(activity);

                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                // Only the wrapper stored above adds the ban check and session start. If the slot
                // is empty, the raw callback runs alone and neither of those happens.
                if (callbackHandle != null) {
                    callbackHandle.onResult(statusCode, params);
                } else {
                    callback.onResult(statusCode, params);
                }

                // The activity is finished only when the login was started from SDKLoginActivity,
                // and only after the callback has run; failures leave it open.
                if (activity != null && activity instanceof SDKLoginActivity) {
                    activity.finish();
                }
            }

            // onError and onFailure share the same slot lookup with raw-callback fallback and the
            // same errorCallback routing; only their log text differs.
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogHelper.w(TAG, "login net error! type = " + userType.name() + " errorMsg=" + errorMsg);
                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                if (callbackHandle == null) {
                    callbackHandle = callback;
                }
                errorCallback(errorCode, errorMsg, callbackHandle);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogHelper.w(TAG, "login fail! type = " + userType.name() + "statusCode = " + errorCode + " errorMsg=" + errorMsg);
                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                if (callbackHandle == null) {
                    callbackHandle = callback;
                }
                errorCallback(errorCode, errorMsg, callbackHandle);
            }
        });
    }

    /**
     * The Firebase instance report runs on a ThreadManager background thread, so sqSDKInit does
     * not wait for it. The context passed in is the application context from init.
     */
    private void reportInstanceId(final Context context) {
        LogHelper.d(TAG, "reportInstanceId context=" + context);
        ThreadManager.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                FirebaseInstanceReporter.report(context);
            }
        });
    }

    /**
     * Sends the role to PushApi and only records problems. onError is tracked with code 10001 and
     * onFailure with 10002, each along with the same roleData. Success is only logged, and nothing
     * is passed back to the game.
     */
    private void reportServerCodeAndRoleInfo(Activity activity, final RoleData roleData) {
        LogHelper.d(TAG, "reportServerCodeAndRoleInfo activity=" + activity + " roleData=" + roleData);
        PushApi.reportServerCode(activity, roleData, new ResponseCallback<JSONObject>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                RiverDataMonitor.getInstance().trackAddServerFailed(roleData, 10001, errorMsg);
                LogHelper.e(TAG, "sqSDKReportServerCode onError errorMsg = " + errorMsg);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                RiverDataMonitor.getInstance().trackAddServerFailed(roleData, 10002, errorMsg);
                LogHelper.e(TAG, "sqSDKReportServerCode onFailure statusCode = " + statusCode + "errorMsg = " + errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject params) {
                LogHelper.e(TAG, "sqSDKReportServerCode onSuccess");
            }
        });
    }

    /**
     * Order inside the wrapper: the caller's callback first, then the ban check, then startSession
     * only for status 1. For example, status 1 with accountBan "1" and a banStartDate notifies the
     * game, shows the warning and starts the session. Any other status gives only the callback and
     * the ban check.
     */
    private SDKCallback wrapLoginSDKCallback(final Activity activity, final SDKCallback callback) {
        LogHelper.d(TAG, "wrapLoginSDKCallback activity=" + activity + " callback=" + callback);
        return new SDKCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
                callback.onResult(statusCode, params);
                checkAccountBan(activity, params);
                if (statusCode == 1) {
                    startSession(activity);
                }
            }
        };
    }

    /** The new player's session steps after a successful login; the user-center page's login runs them too. */
    public static void startSession(final Activity activity) {
        // onLoginSuccess and refreshSession run at once, on the calling thread. The delayed
        // checkSession holds the activity reference for the 1500 ms delay.
        GM99FirebaseManager.getInstance().onLoginSuccess(activity);
        GM99FirebaseManager.getInstance().refreshSession(activity);
        // 登录成功后延迟再检查一次
        ThreadManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                GM99FirebaseManager.getInstance().checkSession(activity);
            }
        }, 1500L);
    }

    @Override
    public PurchaseBusiness createPurchaseBusiness(String purchaseMode) {
        LogHelper.d(TAG, "createPurchaseBusiness purchaseMode=" + purchaseMode);
        return new GM99PurchaseBusiness();
    }

    @Override
    protected int getPurchaseErrDialogThemeColorRes(Context context) {
        LogHelper.d(TAG, "getPurchaseErrDialogThemeColorRes context=" + context);
        return context.getResources().getColor(ResourceUtils.getColorId(context, "a1_purchase_error_dialog_theme_color"));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogHelper.d(TAG, "onActivityResult activity=" + activity + " requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
        super.onActivityResult(activity, requestCode, resultCode, data);
        GM99LoginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        LogHelper.d(TAG, "onCreate activity=" + activity);
        // Base onCreate runs before the GM99 steps below.
        super.onCreate(activity);
        // The launch intent is handed to the Firebase manager on every onCreate, and the web view
        // class is registered each time as well.
        GM99FirebaseManager.getInstance().handleLaunchIntent(activity, activity.getIntent());

        // webview注册
        WebViewRegistry.getInstance().register(GM99SDKWebview.class);
    }

    @Override
    public void onDestroy(Activity activity) {
        LogHelper.d(TAG, "onDestroy activity=" + activity);
        super.onDestroy(activity);
        FacebookShareHelper.getInstance().release();
        GM99LoginManager.getInstance().onDestroy(activity.getApplicationContext());
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogHelper.d(TAG, "onNewIntent activity=" + activity + " intent=" + intent);
        super.onNewIntent(activity, intent);
        // A new intent is handed to the Firebase manager after the base class has handled it.
        GM99FirebaseManager.getInstance().handleNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        LogHelper.d(TAG, "onPause activity=" + activity);
        super.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        LogHelper.d(TAG, "onRestart activity=" + activity);
        super.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LogHelper.d(TAG, "onResume activity=" + activity);
        super.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogHelper.d(TAG, "onStart activity=" + activity);
        super.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogHelper.d(TAG, "onStop activity=" + activity);
        super.onStop(activity);
    }

    @Override
    public void sqSDKAutoLogin(final Activity activity, final SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKAutoLogin activity=" + activity + " callback=" + callback);
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.LOGIN, wrapLoginSDKCallback(activity, callback));

        GM99LoginManager.getInstance().autoLogin(activity, true, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> params) {
                LogHelper.i(TAG, "sqSDKAutoLogin success!");

                GM99LoginManager.getInstance().onLoginSuccess(activity);

                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                if (callbackHandle != null) {
                    callbackHandle.onResult(statusCode, params);
                } else {
                    callback.onResult(statusCode, params);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogHelper.w(TAG, "autologin error! statusCode = " + errorCode + " errorMsg=" + errorMsg);
                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                if (callbackHandle == null) {
                    callbackHandle = callback;
                }
                errorCallback(errorCode, errorMsg, callbackHandle);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogHelper.w(TAG, "autologin fail! statusCode = " + errorCode + " errorMsg=" + errorMsg);
                CallbackHandle callbackHandle = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
                if (callbackHandle == null) {
                    callbackHandle = callback;
                }
                errorCallback(errorCode, errorMsg, callbackHandle);
            }
        });
    }

    @Override
    public void sqSDKFacebookLogin(Activity activity, SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKFacebookLogin activity=" + activity + " callback=" + callback);
        login(activity, UserType.FACEBOOK_TYPE, callback);
    }

    @Override
    public void sqSDKGuestLogin(Activity activity, SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKGuestLogin activity=" + activity + " callback=" + callback);
        login(activity, UserType.ANYNOMOUS_TYPE, callback);
    }

    @Override
    public void sqSDKInit(Activity activity, SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKInit activity=" + activity + " callback=" + callback);
        // The application context is used for most steps. Only UpdateDialogHelper and the Firebase
        // init take the activity itself.
        final Context appContext = activity.getApplicationContext();

        // 初始化日志相关参数
        ApiConstants.EVENTS_API_HOST = "https://events-api.example/";
        // Both event hosts are static fields, so these assignments are global and apply to every
        // later user of ApiConstants in the process.
        ApiConstants.EVENTS_HOST = "https://events.example/";
        initLogParams(appContext, "RiverSDK_GM99");

        // 获取SDKConfig信息
        SDKConfigManager.getInstance().loadConfig(appContext, "com.lanrato.riversdk.core.config.SDKConfig");

        // 本地用户信息获取
        UserManager.getInstance().loadLocalUser(appContext);
        // The local user is loaded before UserManager.init, and both run before any login entry
        // point can read the user type.
        UserManager.getInstance().init(appContext);

        // 获取语言
        initSDKLocale(appContext);

        // Reads SECRETKEY, PRODUCTID and GAMECODE from the SDK config loaded a few steps earlier.
        initAdSdk(appContext, SDKConfigManager.getInstance().getSDKConfigData());

        // facebook
        facebookInit(appContext);

        // upgrade
        UpdateDialogHelper.checkUpdate(activity, "https://passport-sdk.example/startup_login_cv", ResourceUtils.getString(appContext, "a1_sdk_update_dialog_text"),
                ResourceUtils.getString(appContext, "a1_sdk_update_message"), ResourceUtils.getString(appContext, "a1_sdk_update_btn_text"));

        ConfigInitializer.getInstance().init(appContext);

        ServerInfoManager.getInstance().loadServerInfo(appContext);

        // Must run before GM99ApiUnionManager.init, which reads EnvironmentConfig.getInitConfig,
        // and before role reports, which read getRoleConfig.
        EnvironmentConfig.init(appContext);

        getPurchaseBusiness().init(activity.getApplicationContext());

        // The flag is read from the River config with a default of false, so a missing
        // RiverSDK.HideErrorDialog key leaves error dialogs enabled.
        ErrorDialogConfig.setHideErrorDialog(SDKConfigManager.getInstance().getRiverConfigData().getBoolData("RiverSDK.HideErrorDialog", false));

        NetChunkManager.init(appContext);

        // 数据监控模块
        RiverDataMonitor.getInstance().trackSDKInit();

        // 初始化Firebase
        FirebaseWrapper.getInstance().initAndUpdateRemoteConfigCallback(activity, new FirebaseWrapper.RemoteConfigCallback() {
            @Override
            public void onComplete(FirebaseRemoteConfig remoteConfig) {
                // The feedback URL key depends on the context, while predictionEvents is a fixed
                // key. Both values are saved through RemoteConfigKeys when the remote config
                // callback completes.
                String feedbackUrl = remoteConfig.getString(RemoteConfigKeys.getFeedbackUrlKey(appContext));
                String predictionEvents = remoteConfig.getString("predictionEvents");
                RemoteConfigKeys.getInstance().savePredictionEvents(appContext, predictionEvents);
                RemoteConfigKeys.getInstance().saveFeedbackUrl(appContext, feedbackUrl);
            }
        });

        //初始化安装上报
        InstallReporter.getInstance().reportInstall(appContext);

        //上报InstanceID
        reportInstanceId(appContext);

        //检测界面操作的数据埋点
        WebOperationTrackManager.getInstance().reportExistedOperations();

        //JobScheduler
        JobServiceManager.getInstance().init(appContext);

        // Uses the init config prepared by EnvironmentConfig.init above.
        GM99ApiUnionManager.getInstance().init(appContext, EnvironmentConfig.getInitConfig());

        // Social providers and handlers are registered before handleInit reports init to the
        // caller, so share calls after init find them.
        initSocial();

        // sdk初始化
        handleInit(appContext, SDKConfigManager.getInstance().getRiverConfigData(), callback);
    }

    @Override
    public void sqSDKLogout(final Context context, final SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKLogout context=" + context + " callback=" + callback);
        UserType type = UserManager.getInstance().getUserType();
        LogHelper.i(TAG, "sqSDKLogout userType = " + type);
        GM99LoginManager.getInstance().logout(context, type, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> params) {
                LogHelper.i(TAG, "sqSDKLogout success!");
                // On success, the share helper is released and the related data is cleared:
                // function info, menu data and the Firebase user ID are all reset before the
                // caller is notified.
                FacebookShareHelper.getInstance().release();

                // 清除关联数据
                GM99LoginDao.getInstance().setFunctionInfo(context, null);
                GM99LoginDao.getInstance().setMenuData(context, "");
                FirebaseUserManager.getInstance().setUserId(context, "");

                callback.onResult(statusCode, params);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogHelper.e(TAG, "sqSDKLogout net error!" + " msg=" + msg);
                errorCallback(errorCode, msg, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogHelper.w(TAG, "sqSDKLogout fail!" + " msg=" + errorMsg);
                errorCallback(statusCode, errorMsg, callback);
            }
        });
    }

    @Override
    public void sqSDKOpenLink(final Activity activity, final String url, final ShowViewCallback callback) {
        LogHelper.d(TAG, "sqSDKOpenLink activity=" + activity + " url=" + url + " callback=" + callback);
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, callback);
                WebIntentFactory.openUrl(activity, UrlBuilder.buildUrl(url));
            }
        });
    }

    @Override
    public void sqSDKOpenWebFloatView(Activity activity, String serverId, String roleId, String roleName) {
        LogHelper.d(TAG, "sqSDKOpenWebFloatView activity=" + activity + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName);
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }

        String floatWebUrl = GM99LoginDao.getInstance().getFloatWebUrl(activity);
        LogHelper.i(TAG, "sqSDKOpenWebFloatView url = " + floatWebUrl);
        if (StringUtils.isNotEmpty(floatWebUrl)) {
            // Tracked only when a page is actually about to open. The role fields travel in the
            // bundle together with the URL.
            new EventTracker().track(activity, "1", "打开浮层", "open_window");
            Bundle data = new Bundle();
            data.putString("url", floatWebUrl);
            data.putString("roleId", roleId);
            data.putString("serverId", serverId);
            data.putString("roleName", roleName);
            WebIntentFactory.startWebView(activity, WebViewUtil.WebType.FLOATVIEW_MENU, data);
        }
    }

    @Override
    public void sqSDKPresentFAQView(Activity activity, ShowViewCallback callback) {
        LogHelper.d(TAG, "sqSDKPresentFAQView activity=" + activity + " callback=" + callback);
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }

        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, callback);
        Intent intent = WebIntentFactory.createIntent(activity, WebViewUtil.WebType.FAQ, null);
        WebViewUtil.startWebActivity(activity, intent);
    }

    @Override
    public void sqSDKPresentFacebookSocialCenter(Activity activity, String serverId, String roleId, String roleName) {
        LogHelper.d(TAG, "sqSDKPresentFacebookSocialCenter activity=" + activity + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName);
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }

        Bundle params = new Bundle();
        params.putString("serverId", serverId);
        params.putString("roleId", roleId);
        params.putString("roleName", roleName);
        params.putString("appId", SDKConfigManager.getInstance().getSDKConfigData().getStringData("FACEBOOK_APP_ID"));

        Bundle requestBundle = new Bundle();
        requestBundle.putString("FBSOCIAL_APP_HOST", "https://fb-apps.example/");
        requestBundle.putString("SECRETKEY", "YOUR_FBSOCIAL_SECRET_KEY");

        Intent intent = new Intent(activity, FacebookSocialActivity.class);
        intent.putExtra("PARAMS_BUNDLE", params);
        intent.putExtra("REQUEST_BUNDLE", requestBundle);
        activity.startActivity(intent);
    }

    @Override
    public void sqSDKPresentLoginView(Activity activity, SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKPresentLoginView activity=" + activity + " callback=" + callback);
        HashMap<String, Object> params = new HashMap<>();
        RiverDataMonitor.getInstance().trackLoginStatus("login_start", params);
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.LOGIN, wrapLoginSDKCallback(activity, callback));
        GM99LoginManager.getInstance().showLoginView(activity);
    }

    @Override
    public void sqSDKPresentOnlineChatView(Activity activity) {
        LogHelper.d(TAG, "sqSDKPresentOnlineChatView activity=" + activity);
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }

        Intent intent = WebIntentFactory.createIntent(activity, WebViewUtil.WebType.AUTOCHAT, null);
        WebViewUtil.startWebActivity(activity, intent);
    }

    @Override
    public void sqSDKPresentUserCenterView(Activity activity, ShowViewCallback callback) {
        LogHelper.d(TAG, "sqSDKPresentUserCenterView activity=" + activity + " callback=" + callback);
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }

        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, callback);
        WebIntentFactory.startWebView(activity, WebViewUtil.WebType.ACCOUNT, null);
    }

    @Override
    public void sqSDKReportServerCode(final Activity activity, String serverCode, final String roleId, final String roleName) {
        LogHelper.d(TAG, "sqSDKReportServerCode activity=" + activity + " serverCode=" + serverCode + " roleId=" + roleId + " roleName=" + roleName);
        handleReportServerApi(activity, serverCode, roleId, roleName, "", "", "", "");
    }

    @Override
    public void sqSDKSetAdChannelDataCallback(Activity activity, final SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKSetAdChannelDataCallback activity=" + activity + " callback=" + callback);
        AdChannelManager.getInstance().setAdChannelDataCallback(new ResponseCallback<Map<String, String>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                errorCallback(errorCode, errorMsg, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                errorCallback(statusCode, errorMsg, callback);
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> params) {
                callback.onResult(statusCode, params);
            }
        });
    }

    @Override
    public void sqSDKShareToSocialAPP(final Activity activity, final SocialType socialType, final String awardId, final Uri imgUri, final String serverId, final String roleId, final String roleName, final SDKCallback callback) {
        LogHelper.d(TAG, "sqSDKShareToSocialAPP activity=" + activity + " socialType=" + socialType + " awardId=" + awardId + " imgUri=" + imgUri + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName + " callback=" + callback);
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ShareAwardInfo awardInfo = new ShareAwardInfo(serverId, roleId, roleName, awardId);
                ShareManager.getInstance().share(activity, new GM99ShareHandler(), awardInfo, socialType, imgUri, callback);
            }
        });
    }

    @Override
    public void sqSDKTrackGameEvent(final String eventType, final String eventName, final String eventValue) {
        LogHelper.d(TAG, "sqSDKTrackGameEvent eventType=" + eventType + " eventName=" + eventName + " eventValue=" + eventValue);
        LogHelper.i(TAG, "sqSDKTrackGameEvent eventType=" + eventType + ",eventName=" + eventName + ",eventValue=" + eventValue);
        RiverDataMonitor.getInstance().trackGameEvent(eventType, eventName, eventValue);

        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = RiverSDKApplicationProxy.getCurrentActivity();
                GameReviewManager.getInstance().checkShowReviewDialog(activity, eventName, eventValue);
                GameEventTracker.getInstance().trackEvent(activity, eventName);
            }
        });
    }

    @Override
    public void sqSDKReportServerCode(final Activity activity, Bundle paramsBundle) {
        LogHelper.d(TAG, "sqSDKReportServerCode activity=" + activity + " paramsBundle=" + paramsBundle);
        if (paramsBundle == null) {
            LogHelper.e("msg", "params is null!!!");
            return;
        }
        final String serverCode = paramsBundle.getString("serverCode", "");
        final String roleId = paramsBundle.getString("roleId", "");
        final String roleName = paramsBundle.getString("roleName", "");
        final String roleLevel = paramsBundle.getString("roleLevel", "");
        final String vipLevel = paramsBundle.getString("vipLevel", "");
        final String diamonds = paramsBundle.getString("diamonds", "");
        final String castleLevel = paramsBundle.getString("castleLevel", "");
        // The fields are read on the caller's thread, and the whole report path is then posted to
        // the main thread.
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleReportServerApi(activity, serverCode, roleId, roleName, roleLevel, vipLevel, diamonds, castleLevel);
            }
        });
    }

}
