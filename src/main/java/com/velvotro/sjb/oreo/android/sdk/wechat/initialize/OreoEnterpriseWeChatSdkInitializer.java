/*
 * Eager singleton that wires up the Enterprise WeChat SDK. initialize reads the params and builds
 * the WebView login dialog and the app authorization helper from the same context and agent id. It
 * then hands both to OreoEnterpriseWeChatSdk.prepare. initializeResult reports whether initialize
 * has completed.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.initialize;

import android.content.Context;

import com.velvotro.sjb.oreo.android.sdk.core.initializer.OreoSdkInitializer;
import com.velvotro.sjb.oreo.android.sdk.wechat.OreoEnterpriseWeChatSdk;
import com.velvotro.sjb.oreo.android.sdk.wechat.business.dialog.EnterpriseWeChatLoginCodeDialog;
import com.velvotro.sjb.oreo.android.sdk.wechat.business.qywx.EnterpriseWeChatAuthorization;

/**
 * <b>功能描述：</b>  企业微信SDK的初始化<br/>
 */

public class OreoEnterpriseWeChatSdkInitializer implements OreoSdkInitializer<OreoEnterpriseWeChatInitializeParams> {

    private static OreoEnterpriseWeChatSdkInitializer instance = new OreoEnterpriseWeChatSdkInitializer();

    /**
     * Set only after prepare returns, and nothing resets it. Repeated initialize calls keep it
     * true while replacing both components.
     */
    private boolean initializeResult = false;

    private OreoEnterpriseWeChatSdkInitializer() {

    }

    public static OreoEnterpriseWeChatSdkInitializer instance() {
        return instance;
    }

    @Override
    public void initialize(OreoEnterpriseWeChatInitializeParams params) {
        Context context = params.context();
        String appId = params.appId();
        String agentId = params.agentId();
        String schema = params.schema();
        EnterpriseWeChatLoginCodeDialog loginCodeDialog = new EnterpriseWeChatLoginCodeDialog(context, agentId);
        // Constructing the authorization registers the schema with the app SDK, so the context
        // must already be usable here.
        EnterpriseWeChatAuthorization weChatAuthorization = new EnterpriseWeChatAuthorization(context, appId, agentId, schema);
        OreoEnterpriseWeChatSdk.instance().prepare(loginCodeDialog, weChatAuthorization);
        initializeResult = true;
    }

    @Override
    public boolean initializeResult() {
        return initializeResult;
    }
}
