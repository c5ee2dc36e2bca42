package com.lanrato.riversdk.gm99.webview;

import android.app.Activity;
import android.widget.LinearLayout;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

public class GM99WebviewToolBar extends LinearLayout {
    public GM99WebviewToolBar(Activity activity, SDKWebView webView) {
        super(activity);
    }
}
