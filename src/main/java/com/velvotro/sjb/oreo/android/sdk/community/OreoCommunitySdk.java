package com.velvotro.sjb.oreo.android.sdk.community;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

/**
 * <b>功能描述：</b>社区页面: the game's community for one player and role, in a WebView dialog<br/>
 */
public class OreoCommunitySdk {

    private static final String COMMUNITY_URL = "https://oreo-community.example/community";

    private static OreoCommunitySdk instance = new OreoCommunitySdk();

    private Context context;

    private OreoCommunitySdk() {

    }

    public static OreoCommunitySdk instance() {
        return instance;
    }

    /**
     * Keeps the context the dialog is shown in (an Activity).
     */
    public void prepare(Context context) {
        this.context = context;
    }

    /**
     * Must run on the UI thread, after init with community().
     */
    public void showCommunity(String pid, String gid, int area, String account, String roleId) {
        Objects.requireNonNull(context, "community must init, invoke OreoSdk.init with community()");
        String url = Uri.parse(COMMUNITY_URL).buildUpon()
                .appendQueryParameter("pid", pid)
                .appendQueryParameter("gid", gid)
                .appendQueryParameter("area", String.valueOf(area))
                .appendQueryParameter("account", account)
                .appendQueryParameter("roleId", roleId)
                .build().toString();
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the dialog rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        new AlertDialog.Builder(context).setView(webView).create().show();
    }
}
