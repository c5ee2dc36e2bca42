/*
 * Builds a dark-gray horizontal row in code with a back button and a close button, both acting on
 * the hosting activity; the webView argument is not used.
 */
package com.lanrato.riversdk.gm99.webview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * The bar above a GM99 page: back (the page's history first, as the back key) and close.
 */
public class GM99WebviewToolBar extends LinearLayout {
    public GM99WebviewToolBar(final Activity activity, SDKWebView webView) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
        Button back = new Button(activity);
        back.setText(ResourceUtils.getString(activity, "a1_sdk_web_back"));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling instead of acting on the WebView
                // directly.
                activity.onBackPressed();
            }
        });
        Button close = new Button(activity);
        close.setText(ResourceUtils.getString(activity, "a1_sdk_web_close"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole activity at once and skips any page history.
                activity.finish();
            }
        });
        addView(back);
        addView(close);
    }
}
