/*
 * Wraps the uid string that EnterpriseWeChatApi's uid exchange returns.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.entity;

public class UidEntity {
    private String uid;

    public UidEntity(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
