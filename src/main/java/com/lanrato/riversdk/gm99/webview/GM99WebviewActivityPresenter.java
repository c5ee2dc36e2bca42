package com.lanrato.riversdk.gm99.webview;

import android.app.Activity;

import com.lanrato.riversdk.core.webveiew.SDKWebActivity;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * The GM99 side of the SDK web activity: the back key walks the page's history before it closes.
 */
public class GM99WebviewActivityPresenter implements SDKWebActivity.Presenter {
    @Override
    public boolean onBackPressed(Activity activity, SDKWebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
