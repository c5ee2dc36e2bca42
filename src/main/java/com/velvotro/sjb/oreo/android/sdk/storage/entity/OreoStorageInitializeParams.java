/*
 * Holds one StorageTypeEnum value, set once in the constructor and read through type().
 */
package com.velvotro.sjb.oreo.android.sdk.storage.entity;

import com.velvotro.sjb.oreo.android.sdk.storage.business.StorageTypeEnum;

public class OreoStorageInitializeParams {
    private StorageTypeEnum type;

    public OreoStorageInitializeParams(StorageTypeEnum type) {
        this.type = type;
    }

    public StorageTypeEnum type() {
        return type;
    }
}
