/* Stand-in for the River SDK's WebViewRegistry (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.webveiew;

public class WebViewRegistry {
    private static final WebViewRegistry INSTANCE = new WebViewRegistry();

    public static WebViewRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> webViewClass) {
    }
}
