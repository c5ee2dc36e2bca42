/* Stand-in for the River SDK's SDKWebView (outside code): the page view, scripts on, links kept inside. */
package com.lanrato.riversdk.core.webveiew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SDKWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public SDKWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
