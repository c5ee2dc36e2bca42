/* Stand-in for the River SDK's WebViewUtil (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.webveiew.utils;

import android.app.Activity;
import android.content.Intent;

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

    public static void startWebActivity(Activity activity, Intent intent) {
    }

    public static void startWebView(Activity activity, Intent intent) {
    }

    public static void openWebView(Activity activity, String url) {
    }
}
