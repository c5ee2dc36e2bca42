package com.velvotro.sjb.oreo.android.sdk.storage.entity;

/**
 * Where an uploaded object is: the URL it can be read from.
 */
public class StorageResultEntity {
    private String url;

    public StorageResultEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
