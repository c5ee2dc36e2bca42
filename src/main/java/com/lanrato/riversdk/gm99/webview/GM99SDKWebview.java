/*
 * Three constructors each add at most one listener to SDKWebView: a chrome client that drives a
 * progress bar, a page client that closes a dialog, or neither.
 */
package com.lanrato.riversdk.gm99.webview;

import android.app.Dialog;
import android.content.MutableContextWrapper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * The GM99 page view: the progress bar follows the page load, or the waiting dialog closes when
 * the page has loaded.
 */
public class GM99SDKWebview extends SDKWebView {
    public GM99SDKWebview(MutableContextWrapper context, final ProgressBar progressBar) {
        super(context);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible below 100 and hides at 100. It shows again if a later load
                // reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public GM99SDKWebview(MutableContextWrapper context, final Dialog dialog) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished load; the first one closes the dialog.
                dialog.dismiss();
            }
        });
    }

    public GM99SDKWebview(MutableContextWrapper context) {
        super(context);
    }
}
