package com.lanrato.riversdk.gm99.webview;

import android.app.Dialog;
import android.content.MutableContextWrapper;
import android.widget.ProgressBar;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

public class GM99SDKWebview extends SDKWebView {
    public GM99SDKWebview(MutableContextWrapper context, ProgressBar progressBar) {
        super(context);
    }

    public GM99SDKWebview(MutableContextWrapper context, Dialog dialog) {
        super(context);
    }

    public GM99SDKWebview(MutableContextWrapper context) {
        super(context);
    }
}
