/* Stand-in for the River SDK's WebViewRegistry (outside code): which SDKWebView class the web activity builds. */
package com.lanrato.riversdk.core.webveiew;

public class WebViewRegistry {
    private static final WebViewRegistry INSTANCE = new WebViewRegistry();
    private Class<?> webViewClass = SDKWebView.class;

    public static WebViewRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> webViewClass) {
        this.webViewClass = webViewClass;
    }

    public Class<?> getWebViewClass() {
        return webViewClass;
    }
}
