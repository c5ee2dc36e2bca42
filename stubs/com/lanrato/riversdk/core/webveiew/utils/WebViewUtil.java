/* Stand-in for the River SDK's WebViewUtil (outside code): every page opens in SDKWebActivity. */
package com.lanrato.riversdk.core.webveiew.utils;

import android.app.Activity;
import android.content.Intent;

import com.lanrato.riversdk.core.webveiew.SDKWebActivity;

public class WebViewUtil {
    public enum WebType {
        FLOATVIEW_MENU,
        FAQ,
        AUTOCHAT,
        ACCOUNT,
        UPDATE,
        RECHARGE,
        NOTIFICATION_FUNCTION,
        CUSTOM
    }

    /** Opens the page named by the intent's "url" extra. */
    public static void startWebActivity(Activity activity, Intent intent) {
        intent.setClass(activity, SDKWebActivity.class);
        activity.startActivity(intent);
    }

    public static void startWebView(Activity activity, Intent intent) {
        startWebActivity(activity, intent);
    }

    public static void openWebView(Activity activity, String url) {
        startWebActivity(activity, new Intent().putExtra(SDKWebActivity.EXTRA_URL, url));
    }
}
