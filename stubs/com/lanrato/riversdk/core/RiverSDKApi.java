/*
 * Stand-in for the River SDK's façade (outside code). getInstance() creates the flavour's
 * BaseSDKApi (GM99SDKApi) through PellaNoFactory, and every call is handed on to it.
 */
package com.lanrato.riversdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrato.riversdk.core.api.BaseSDKApi;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.share.SocialType;

import java.util.List;

import pellano.factory.impl.gm99.PellaNoFactory;

public class RiverSDKApi {
    static final String SDK_API_CLASS = "com.lanrato.riversdk.gm99.GM99SDKApi";
    private static RiverSDKApi instance;
    private final BaseSDKApi api;

    private RiverSDKApi(BaseSDKApi api) {
        this.api = api;
    }

    public static synchronized RiverSDKApi getInstance() {
        if (instance == null) {
            instance = new RiverSDKApi((BaseSDKApi) PellaNoFactory.create(SDK_API_CLASS));
        }
        return instance;
    }

    public void sqSDKInit(Activity activity, SDKCallback callback) { api.sqSDKInit(activity, callback); }

    public void onCreate(Activity activity) { api.onCreate(activity); }

    public void onStart(Activity activity) { api.onStart(activity); }

    public void onRestart(Activity activity) { api.onRestart(activity); }

    public void onResume(Activity activity) { api.onResume(activity); }

    public void onPause(Activity activity) { api.onPause(activity); }

    public void onStop(Activity activity) { api.onStop(activity); }

    public void onDestroy(Activity activity) { api.onDestroy(activity); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { api.onActivityResult(activity, requestCode, resultCode, data); }

    public void onNewIntent(Activity activity, Intent intent) { api.onNewIntent(activity, intent); }

    public void sqSDKSetAccountBindCallback(SDKCallback callback) { api.sqSDKSetAccountBindCallback(callback); }

    public void sqSDKSetSwitchAccountCallback(SDKCallback callback) { api.sqSDKSetSwitchAccountCallback(callback); }

    public void sqSDKPresentLoginView(Activity activity, SDKCallback callback) { api.sqSDKPresentLoginView(activity, callback); }

    public void sqSDKAutoLogin(Activity activity, SDKCallback callback) { api.sqSDKAutoLogin(activity, callback); }

    public void sqSDKPresentUserCenterView(Activity activity, ShowViewCallback callback) { api.sqSDKPresentUserCenterView(activity, callback); }

    public void sqSDKPresentUserBindCenter(Activity activity, ShowViewCallback callback) { api.sqSDKPresentUserBindCenter(activity, callback); }

    public boolean sqSDKhasLogin() { return api.sqSDKhasLogin(); }

    public void sqSDKLogout(Activity activity, SDKCallback callback) { api.sqSDKLogout(activity, callback); }

    public void sqSDKReportServerCode(Activity activity, Bundle bundle) { api.sqSDKReportServerCode(activity, bundle); }

    public void sqSDKTrackGameEvent(String eventType, String eventName, String eventValue) { api.sqSDKTrackGameEvent(eventType, eventName, eventValue); }

    public void sqSDKRequestGoogleSkuDetail(Activity activity, int skuType, List<String> productIds, SDKCallback callback) { api.sqSDKRequestGoogleSkuDetail(activity, skuType, productIds, callback); }

    public void sqSDKInAppPurchase(Activity activity, Bundle bundle, SDKCallback callback) { api.sqSDKInAppPurchase(activity, bundle, callback); }

    public void sqSDKPresentOnlineChatView(Activity activity) { api.sqSDKPresentOnlineChatView(activity); }

    public void sqSDKPresentFAQView(Activity activity, ShowViewCallback callback) { api.sqSDKPresentFAQView(activity, callback); }

    public void sqSDKPresentLocalFAQView(Activity activity, ShowViewCallback callback) { api.sqSDKPresentLocalFAQView(activity, callback); }

    public void sqSDKFBInGameFriendInfo(Activity activity, SDKCallback callback) { api.sqSDKFBInGameFriendInfo(activity, callback); }

    public void sqSDKInviteFBFriends(Activity activity, String title, String content, SDKCallback callback) { api.sqSDKInviteFBFriends(activity, title, content, callback); }

    public void sqSDKSetAdChannelDataCallback(Activity activity, SDKCallback callback) { api.sqSDKSetAdChannelDataCallback(activity, callback); }

    public void sqSDKShareToSocialAPP(Activity activity, SocialType socialType, String title, String link, Uri imgUri, SDKCallback callback) { api.sqSDKShareToSocialAPP(activity, socialType, title, link, imgUri, callback); }

    public void sqSDKShareToSocialAPP(Activity activity, SocialType socialType, String awardId, Uri imgUri, String serverId, String roleId, String roleName, SDKCallback callback) { api.sqSDKShareToSocialAPP(activity, socialType, awardId, imgUri, serverId, roleId, roleName, callback); }

    public void sqSDKOpenGameHelper(Activity activity) { api.sqSDKOpenGameHelper(activity); }

    public void sqSDKSetLocalLanguage(Activity activity, int languageType) { api.sqSDKSetLocalLanguage(activity, languageType); }

    public void sqSDKOpenLink(Activity activity, String url, ShowViewCallback callback) { api.sqSDKOpenLink(activity, url, callback); }
}
