/*
 * Immutable holder for the values the initializer needs: the context, agent id and schema from the
 * caller, plus an app id.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.initialize;

import android.content.Context;

public class OreoEnterpriseWeChatInitializeParams {

    /**
     * Fixed value with no constructor argument or setter. It is passed on to
     * EnterpriseWeChatAuthorization, which therefore ends up holding this same value.
     */
    private String appId = "YOUR_WEWORK_CORP_ID";
    private Context context;
    private String agentId;
    private String schema;

    public OreoEnterpriseWeChatInitializeParams(Context context, String agentId, String schema) {
        this.context = context;
        this.agentId = agentId;
        this.schema = schema;
    }

    public Context context() {
        return context;
    }

    public String appId() {
        return appId;
    }

    public String agentId() {
        return agentId;
    }

    public String schema() {
        return schema;
    }
}
