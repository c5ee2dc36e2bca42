/*
 * Storage backends to choose from; AliyunOss is the only one.
 */
package com.velvotro.sjb.oreo.android.sdk.storage.business;

public enum StorageTypeEnum {
    AliyunOss
}
