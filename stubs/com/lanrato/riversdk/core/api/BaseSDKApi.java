/*
 * Stand-in for the River SDK's BaseSDKApi (outside code): the SDK's side of every call that the
 * game makes through RiverSDKApi. A flavour (GM99SDKApi) overrides what it serves itself; the
 * rest is served here.
 */
package com.lanrato.riversdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.callback.CallbackHandle;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.facebook.social.FacebookFriends;
import com.lanrato.riversdk.core.model.DataMap;
import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserManager;
import com.lanrato.riversdk.core.purchase.PurchaseManager;
import com.lanrato.riversdk.core.purchase.business.PurchaseBusiness;
import com.lanrato.riversdk.core.share.ShareManager;
import com.lanrato.riversdk.core.share.SocialType;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSDKApi {
    /** The languages of sqSDKSetLocalLanguage, by number. */
    private static final String[] LANGUAGES = {"en", "zh_TW", "zh_CN", "ko", "ja", "th", "vi", "id"};
    private final PurchaseManager purchaseManager = new PurchaseManager(this);

    public abstract PurchaseBusiness createPurchaseBusiness(String purchaseMode);

    protected abstract int getPurchaseErrDialogThemeColorRes(Context context);

    protected PurchaseManager getPurchaseBusiness() {
        return purchaseManager;
    }

    /** Reports a failure: a code other than 1 and a map holding "msg". */
    protected void errorCallback(int code, String msg, CallbackHandle callback) {
        Map<String, String> params = new HashMap<>();
        params.put("msg", msg);
        callback.onResult(code == 1 ? 0 : code, params);
    }

    /** Analytics are not rebuilt: the monitor stand-in keeps its events in memory. */
    protected void initLogParams(Context context, String tag) {
    }

    protected void initSDKLocale(Context context) {
        SDKInformation.getInstance().setLanguage(context.getResources().getConfiguration().getLocales().get(0).toString());
    }

    protected void facebookInit(Context context) {
        FacebookFriends.getInstance().init(SDKInformation.getInstance().getThirdPartyConfig().getStringData("FACEBOOK_APP_ID"));
    }

    /** Ends the init: the game gets gid, pid, ptCode, device and packageName on the main thread. */
    protected void handleInit(Context context, DataMap riverConfig, final SDKCallback callback) {
        DataMap sdkConfig = SDKConfigManager.getInstance().getSDKConfigData();
        final Map<String, String> params = new HashMap<>();
        params.put("gid", sdkConfig.getStringData("GAMECODE"));
        params.put("pid", sdkConfig.getStringData("PRODUCTID"));
        params.put("ptCode", sdkConfig.getStringData("PTCODE"));
        params.put("device", SDKInformation.getInstance().getDevice());
        params.put("packageName", context.getPackageName());
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(1, params);
            }
        });
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public abstract void sqSDKInit(Activity activity, SDKCallback callback);

    public abstract void sqSDKAutoLogin(Activity activity, SDKCallback callback);

    public abstract void sqSDKFacebookLogin(Activity activity, SDKCallback callback);

    public abstract void sqSDKGuestLogin(Activity activity, SDKCallback callback);

    public abstract void sqSDKLogout(Context context, SDKCallback callback);

    public abstract void sqSDKPresentLoginView(Activity activity, SDKCallback callback);

    public abstract void sqSDKPresentUserCenterView(Activity activity, ShowViewCallback callback);

    public abstract void sqSDKPresentOnlineChatView(Activity activity);

    public abstract void sqSDKPresentFAQView(Activity activity, ShowViewCallback callback);

    public abstract void sqSDKPresentFacebookSocialCenter(Activity activity, String serverId, String roleId, String roleName);

    public abstract void sqSDKOpenLink(Activity activity, String url, ShowViewCallback callback);

    public abstract void sqSDKOpenWebFloatView(Activity activity, String serverId, String roleId, String roleName);

    public abstract void sqSDKReportServerCode(Activity activity, String serverCode, String roleId, String roleName);

    public abstract void sqSDKReportServerCode(Activity activity, Bundle paramsBundle);

    public abstract void sqSDKTrackGameEvent(String eventType, String eventName, String eventValue);

    public abstract void sqSDKSetAdChannelDataCallback(Activity activity, SDKCallback callback);

    public abstract void sqSDKShareToSocialAPP(Activity activity, SocialType socialType, String awardId, Uri imgUri, String serverId, String roleId, String roleName, SDKCallback callback);

    public void sqSDKSetAccountBindCallback(SDKCallback callback) {
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.ACCOUNT_BIND, callback);
    }

    public void sqSDKSetSwitchAccountCallback(SDKCallback callback) {
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.SWITCH_ACCOUNT, callback);
    }

    public boolean sqSDKhasLogin() {
        return UserManager.getInstance().isLogin();
    }

    public void sqSDKPresentUserBindCenter(Activity activity, ShowViewCallback callback) {
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.toastByResName(activity, "a1_toast_login_info");
            return;
        }
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, callback);
        WebViewUtil.openWebView(activity, "https://passport-sdk.example/bind_center");
    }

    public void sqSDKPresentLocalFAQView(Activity activity, ShowViewCallback callback) {
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, callback);
        WebViewUtil.openWebView(activity, "https://passport-sdk.example/faq_local");
    }

    public void sqSDKOpenGameHelper(Activity activity) {
        WebViewUtil.openWebView(activity, "https://passport-sdk.example/game_helper");
    }

    public void sqSDKSetLocalLanguage(Activity activity, int languageType) {
        if (languageType >= 0 && languageType < LANGUAGES.length) {
            SDKInformation.getInstance().setLanguage(LANGUAGES[languageType]);
        }
    }

    public void sqSDKRequestGoogleSkuDetail(Activity activity, int skuType, List<String> productIds, SDKCallback callback) {
        purchaseManager.requestSkuDetail(activity, skuType, productIds, callback);
    }

    public void sqSDKInAppPurchase(Activity activity, Bundle bundle, SDKCallback callback) {
        purchaseManager.purchase(activity, bundle, getPurchaseErrDialogThemeColorRes(activity), callback);
    }

    public void sqSDKFBInGameFriendInfo(Activity activity, SDKCallback callback) {
        FacebookFriends.getInstance().requestFriends(activity, callback);
    }

    public void sqSDKInviteFBFriends(Activity activity, String title, String content, SDKCallback callback) {
        FacebookFriends.getInstance().invite(activity, title, content, callback);
    }

    public void sqSDKShareToSocialAPP(Activity activity, SocialType socialType, String title, String link, Uri imgUri, SDKCallback callback) {
        ShareManager.getInstance().share(activity, socialType, title, link, imgUri, callback);
    }
}
