package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

public class WebIntentFactory {
    public static Intent createIntent(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        return new Intent();
    }

    public static String buildUrl(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        return "";
    }

    public static void openUrl(Activity activity, String url) {
    }

    public static void startWebView(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
    }

    public static void openWebView(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
    }

    public static void openBrowser(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
    }
}
