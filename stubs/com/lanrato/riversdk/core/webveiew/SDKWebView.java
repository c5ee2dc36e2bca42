/* Stand-in for the River SDK's SDKWebView (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.webveiew;

import android.content.Context;
import android.webkit.WebView;

public class SDKWebView extends WebView {
    public SDKWebView(Context context) {
        super(context);
    }
}
