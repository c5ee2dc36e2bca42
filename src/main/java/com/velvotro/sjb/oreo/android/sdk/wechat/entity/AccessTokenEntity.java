/*
 * Wraps the token string that EnterpriseWeChatApi's accessToken exchange reads from the answer.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.entity;

public class AccessTokenEntity {
    private String accessToken;

    public AccessTokenEntity(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
