package com.velvotro.sjb.oreo.android.sdk.wechat;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonDataCallback;
import com.velvotro.sjb.oreo.android.sdk.wechat.business.dialog.EnterpriseWeChatLoginCodeDialog;
import com.velvotro.sjb.oreo.android.sdk.wechat.business.qywx.EnterpriseWeChatAuthorization;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.UidEntity;

/**
 * <b>功能描述：</b>企业微信Sdk: sign-in through the WeCom app or by the QR page. Both need
 * prepare (OreoSdk.init with qywx) first.<br/>
 */
public class OreoEnterpriseWeChatSdk {

    private static OreoEnterpriseWeChatSdk instance = new OreoEnterpriseWeChatSdk();

    private EnterpriseWeChatLoginCodeDialog loginCodeDialog;

    private EnterpriseWeChatAuthorization authorization;

    private OreoEnterpriseWeChatSdk() {

    }

    public static OreoEnterpriseWeChatSdk instance() {
        return instance;
    }

    public void prepare(EnterpriseWeChatLoginCodeDialog loginCodeDialog, EnterpriseWeChatAuthorization authorization) {
        this.loginCodeDialog = loginCodeDialog;
        this.authorization = authorization;
    }

    /**
     * Sign-in through the WeCom app: callback gets code 0 with the uid, or 1001/1003/1004 with null.
     */
    public void whiteEnterpriseWeChatAuthorization(OreoCommonDataCallback<UidEntity> callback) {
        authorization.sendMessage(callback, UidEntity.class);
    }

    /**
     * Sign-in by the QR page; must run on the UI thread.
     */
    public void whiteEnterpriseWeChatScanCode(OreoCommonDataCallback<UidEntity> callback) {
        loginCodeDialog.show(callback, UidEntity.class);
    }
}
