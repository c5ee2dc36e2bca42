/*
 * Starts authorization through the installed Enterprise WeChat app and turns its reply into a
 * callback result. The constructor registers the schema with the app SDK. sendMessage then sends
 * an auth request carrying the schema, appId and agentId, and installs a reply handler. The
 * handler maps a cancel or error code to an EnterpriseWeChatResultEnum result; on success it
 * exchanges the returned code for a uid or an access token via EnterpriseWeChatApi. If the send
 * itself fails, the callback receives the not-installed result straight away.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.business.qywx;

import android.content.Context;
import android.util.Log;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonDataCallback;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResult;
import com.velvotro.sjb.oreo.android.sdk.wechat.api.EnterpriseWeChatApi;
import com.velvotro.sjb.oreo.android.sdk.wechat.constant.EnterpriseWeChatResultEnum;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.AccessTokenEntity;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.UidEntity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIImpl;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.Objects;

/**
 * <b>功能描述：</b>企业微信Sdk的Authorization<br/>
 */
public class EnterpriseWeChatAuthorization {

    private static final String TAG = EnterpriseWeChatAuthorization.class.getSimpleName();
    /**
     * 默认AppId，构造时传入非空appId则覆盖
     */
    private String appId = "YOUR_WEWORK_CORP_ID";
    private String agentId;
    private String schema;
    private IWWAPI iwwapi;

    public EnterpriseWeChatAuthorization(Context context, String appId, String agentId, String schema) {
        if (appId != null && !appId.equals("")) {
            this.appId = appId;
        }
        this.agentId = agentId;
        this.schema = schema;
        iwwapi = new WWAPIImpl(context);
        // Registration must happen before sendMessage. The schema registered here is the same one
        // later sent as req.sch.
        iwwapi.registerApp(schema);
    }

    public <T> boolean sendMessage(OreoCommonDataCallback<?> callback, Class<T> clazz) {
        Objects.requireNonNull(iwwapi, "sdk must init, invoke OreoWeChatSdk.initSdk(Context context, String agentId, String schema) !");
        Objects.requireNonNull(callback, "callback must not null");
        final WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = schema;
        req.appId = appId;
        req.agentId = agentId;
        // Fixed state value; the handler does not check it when the reply comes back.
        req.state = "state";
        boolean ret = iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage resp) {
                if (resp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp authMessage = (WWAuthMessage.Resp) resp;//授权回调
                    // errCode mapping: -1 gives 1001 and 1 gives 1003, while 0 starts the
                    // exchange. Any other value produces no callback at all.
                    if (authMessage.errCode == -1) {//用户取消授权
                        callback.result(new OreoCommonResult(EnterpriseWeChatResultEnum.AUTHORIZATION_USER_CANCEL.code(), EnterpriseWeChatResultEnum.AUTHORIZATION_USER_CANCEL.message()), null);
                    } else if (authMessage.errCode == 1) {//授权异常
                        callback.result(new OreoCommonResult(EnterpriseWeChatResultEnum.AUTHORIZATION_ERROR.code(), EnterpriseWeChatResultEnum.AUTHORIZATION_ERROR.message()), null);
                    } else if (authMessage.errCode == 0) {//用户已确认授权
                        // A class other than UidEntity or AccessTokenEntity leaves the callback
                        // uncalled even after the user confirms.
                        if (clazz.equals(UidEntity.class)) {
                            EnterpriseWeChatApi.getUid(authMessage.code, agentId, callback);
                        } else if (clazz.equals(AccessTokenEntity.class)) {
                            EnterpriseWeChatApi.getAccessToken(authMessage.code, agentId, callback);
                        }
                    }
                } else {
                    Log.i(TAG, "回调Resp不属于WWAuthMessage.Resp");
                }
            }
        });

        // A false return means the request was not delivered, so no handler reply follows. The
        // callback is therefore invoked here, synchronously, with code 1004, and false is also
        // returned to the caller.
        if (!ret) {
            callback.result(new OreoCommonResult(EnterpriseWeChatResultEnum.ENTERPRISE_WECHAT_NOT_INSTALL.code(), EnterpriseWeChatResultEnum.ENTERPRISE_WECHAT_NOT_INSTALL.message()), null);
        }
        return ret;
    }
}
