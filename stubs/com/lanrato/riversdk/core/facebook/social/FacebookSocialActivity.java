/*
 * Stand-in for the River SDK's FacebookSocialActivity (outside code): the Facebook social page of
 * a role. It loads REQUEST_BUNDLE's FBSOCIAL_APP_HOST with PARAMS_BUNDLE (serverId, roleId,
 * roleName, appId) as the query.
 */
package com.lanrato.riversdk.core.facebook.social;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

public class FacebookSocialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getBundleExtra("PARAMS_BUNDLE");
        Bundle request = getIntent().getBundleExtra("REQUEST_BUNDLE");
        if (params == null || request == null) {
            finish();
            return;
        }
        Uri.Builder url = Uri.parse(request.getString("FBSOCIAL_APP_HOST")).buildUpon();
        for (String key : params.keySet()) {
            url.appendQueryParameter(key, params.getString(key));
        }
        WebView page = new WebView(this);
        setContentView(page);
        page.loadUrl(url.toString());
    }
}
