/*
 * buildUrl turns a WebType and an optional Bundle into a page URL. createIntent, startWebView,
 * openWebView and openBrowser all build that URL and differ only in how they open it, while
 * openUrl opens a given URL unchanged. Every query parameter is added through UrlBuilder.with, so
 * a key the page already carries keeps its value and null values are skipped.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.webveiew.SDKWebActivity;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The GM99 page of each WebType, with the game, the session (userId, token), the role from the
 * Bundle (or the purchase of a recharge) and the SDK language; and the ways to open it.
 */
public class WebIntentFactory {
    private static final String PAGES = "https://passport-sdk.example/";
    /**
     * Bundle keys copied into the query under the same names. A key missing from the Bundle gives
     * null, and with() then leaves it out.
     */
    private static final String[] ROLE_KEYS = {"serverId", "roleId", "roleName", "roleLevel"};

    public static Intent createIntent(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        return new Intent(activity, SDKWebActivity.class).putExtra(SDKWebActivity.EXTRA_URL, buildUrl(activity, webType, bundle));
    }

    public static String buildUrl(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        // A null Bundle is treated as empty, so the lookups below return null instead of throwing.
        Bundle data = bundle == null ? new Bundle() : bundle;
        String page;
        Map<String, String> extra = new HashMap<>();
        switch (webType) {
            case FAQ:
                page = PAGES + "faq";
                break;
            case AUTOCHAT:
                page = PAGES + "chat";
                break;
            case ACCOUNT:
                page = PAGES + "user_center";
                break;
            case UPDATE:
                page = PAGES + "upgrade";
                break;
            case RECHARGE:
                page = PAGES + "recharge";
                // RECHARGE needs a PurchaseInfo under purchase_info. Its map is added after the
                // session and role keys, so those keys win on a clash.
                extra = ((PurchaseInfo) data.getSerializable("purchase_info")).toMap();
                break;
            default:
                // FLOATVIEW_MENU, CUSTOM and NOTIFICATION_FUNCTION open the page they are given.
                page = data.getString("url", "");
                break;
        }
        UserInformation user = UserInformation.getInstance();
        // Order matters because with() skips a key that is already present. A gameCode, userId,
        // token or lang already in a given URL is kept; for example, a CUSTOM url ending ?lang=en
        // keeps en.
        Uri uri = UrlBuilder.with(Uri.parse(page), "gameCode", SDKConfigManager.getInstance().getSDKConfigData().getStringData("GAMECODE"));
        uri = UrlBuilder.with(uri, "userId", user.getUserId());
        uri = UrlBuilder.with(uri, "token", user.getToken());
        uri = UrlBuilder.with(uri, "lang", SDKInformation.getInstance().getLanguage());
        for (String key : ROLE_KEYS) {
            uri = UrlBuilder.with(uri, key, data.getString(key));
        }
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            uri = UrlBuilder.with(uri, entry.getKey(), entry.getValue());
        }
        return uri.toString();
    }

    public static void openUrl(Activity activity, String url) {
        WebViewUtil.openWebView(activity, url);
    }

    public static void startWebView(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        WebViewUtil.startWebView(activity, createIntent(activity, webType, bundle));
    }

    public static void openWebView(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        WebViewUtil.openWebView(activity, buildUrl(activity, webType, bundle));
    }

    public static void openBrowser(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        // Hands the built URL to whatever activity handles ACTION_VIEW, outside the SDK's web
        // activity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(activity, webType, bundle))));
    }
}
