/*
 * Result codes and messages passed to OreoCommonResult in callbacks: 1001 user cancel, 1002 user
 * confirm, 1003 authorization error, 1004 app not installed. Callers read them through code() and
 * message().
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.constant;

/**
 * <b>功能描述：</b> 企业微信Sdk在回调给客户端错误码的枚举<br/>
 */
public enum EnterpriseWeChatResultEnum {

    // 用户点击取消.
    AUTHORIZATION_USER_CANCEL(1001, "企业微信授权用户取消"),
    // 用户已确认授权.
    AUTHORIZATION_USER_CONFIRM(1002, "企业微信授权用户确认"),
    // 授权异常.
    AUTHORIZATION_ERROR(1003, "企业微信授权异常"),
    // 微信没有安装, 且拉不起微信
    ENTERPRISE_WECHAT_NOT_INSTALL(1004, "企业微信没有安装");

    private int code;
    private String message;

    EnterpriseWeChatResultEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }
}
