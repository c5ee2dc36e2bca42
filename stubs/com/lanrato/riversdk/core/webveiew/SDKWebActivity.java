/*
 * Stand-in for the River SDK's web activity (outside code). It shows the Intent's "url" in the
 * registered SDKWebView, under the flavour's toolbar, with the flavour's JS bridge as "RiverSDK",
 * and reports show (1) and dismiss (0) to the WEBVIEW callback stored before it opened.
 */
package com.lanrato.riversdk.core.webveiew;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanrato.riversdk.core.callback.CallbackHandle;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;

import java.util.HashMap;

import pellano.factory.impl.gm99.PellaNoFactory;

public class SDKWebActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private static final String TOOLBAR = "com.lanrato.riversdk.gm99.webview.GM99WebviewToolBar";
    private static final String PRESENTER = "com.lanrato.riversdk.gm99.webview.GM99WebviewActivityPresenter";
    private static final String JS_METHOD = "com.lanrato.riversdk.gm99.webview.GM99JSMethod";

    /** The flavour's part of the activity. */
    public interface Presenter {
        /** True when it handled the back key. */
        boolean onBackPressed(Activity activity, SDKWebView webView);
    }

    private SDKWebView webView;
    private Presenter presenter;
    private CallbackHandle callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        webView = (SDKWebView) PellaNoFactory.create(WebViewRegistry.getInstance().getWebViewClass().getName(),
                new Class<?>[]{MutableContextWrapper.class, ProgressBar.class}, new Object[]{new MutableContextWrapper(this), progressBar});
        if (webView == null) {
            webView = new SDKWebView(this);
        }
        View toolBar = (View) PellaNoFactory.create(TOOLBAR, new Class<?>[]{Activity.class, SDKWebView.class}, new Object[]{this, webView});
        presenter = (Presenter) PellaNoFactory.create(PRESENTER);
        webView.addJavascriptInterface(PellaNoFactory.create(JS_METHOD), "RiverSDK");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolBar);
        root.addView(progressBar);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        callback = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW);
        SDKCallbackInstance.getInstance().setCallback(SDKCallbackInstance.SDKCallbackType.WEBVIEW, null);
        if (callback != null) {
            callback.onResult(1, new HashMap<String, String>());
        }
    }

    public SDKWebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        if (!presenter.onBackPressed(this, webView)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        if (callback != null) {
            callback.onResult(0, new HashMap<String, String>());
        }
        super.onDestroy();
    }
}
