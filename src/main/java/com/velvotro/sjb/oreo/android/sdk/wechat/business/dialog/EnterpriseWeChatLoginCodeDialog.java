/*
 * Shows a dialog whose WebView loads a bundled login page and watches every resource request the
 * page makes. After each page finishes loading, it calls the page's init and after script
 * functions with the agent id. When a request to the /login path carries a code query parameter,
 * the code is exchanged through EnterpriseWeChatApi for either a uid or an access token, and the
 * dialog is cancelled. The requested class decides which of the two is fetched.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.business.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonDataCallback;
import com.velvotro.sjb.oreo.android.sdk.wechat.api.EnterpriseWeChatApi;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.AccessTokenEntity;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.UidEntity;

import java.util.Objects;

/**
 * <b>功能描述：</b>企业微信Sdk的Authorization页面<br/>
 */
public class EnterpriseWeChatLoginCodeDialog {

    /**
     * Query parameter whose presence on a /login request ends the flow.
     */
    private static final String QUERY_CODE = "code";

    private static final String LOGIN_PATH = "/login";

    private Context context;

    private String agentId;

    private String url = "file:///android_asset/login.html";

    public EnterpriseWeChatLoginCodeDialog(Context context, String agentId) {
        this.context = context;
        this.agentId = agentId;
        // Resolves to the same asset path as the field default.
        this.url = String.format("file:///android_asset/login.html", agentId);
    }

    /**
     * clazz picks the exchange: UidEntity calls getUid and AccessTokenEntity calls getAccessToken.
     * Any other class still closes the dialog when a code arrives, but makes no call, so the
     * callback is never invoked.
     */
    public <T> void show(OreoCommonDataCallback<?> callback, Class<T> clazz) {
        Objects.requireNonNull(context, "WeChatLoginDialog must init, invoke new WeChatLoginDialog(Context context)");
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        WebView webView = new WebView(context);
        builder.setView(webView);
        final AlertDialog alertDialog = builder.create();

        // 支持js脚本
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // 拦截请求并处理
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String code = uri.getQueryParameter(QUERY_CODE);
                String path = uri.getPath();
                // Example: a request to .../login?code=abc starts the exchange with "abc". A
                // request to .../login without a code, or to any other path, is handed to super
                // unchanged.
                if (path.equals(LOGIN_PATH) && code != null) {
                    if (clazz.equals(UidEntity.class)) {
                        EnterpriseWeChatApi.getUid(code, agentId, callback);
                    } else if (clazz.equals(AccessTokenEntity.class)) {
                        EnterpriseWeChatApi.getAccessToken(code, agentId, callback);
                    }
                    alertDialog.cancel();
                    // Returning null lets the WebView handle the request itself; the exchange has
                    // already been started.
                    return null;
                }
                return super.shouldInterceptRequest(view, request);
            }

            // 页面加载完毕注入js， 方便之后的js方法调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, so init and after are called again on each
                // navigation inside the dialog.
                view.loadUrl("javascript:init('"+agentId+"');after();");
            }
        });
        alertDialog.show();
    }
}
