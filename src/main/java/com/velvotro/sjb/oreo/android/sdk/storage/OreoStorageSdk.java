/*
 * Wraps a Storage backend chosen from the init params and forwards both upload forms, a file or
 * raw bytes with an extension, to it unchanged, passing the callback through for the result.
 */
package com.velvotro.sjb.oreo.android.sdk.storage;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCallBack;
import com.velvotro.sjb.oreo.android.sdk.storage.business.AliyunOssStorage;
import com.velvotro.sjb.oreo.android.sdk.storage.business.Storage;
import com.velvotro.sjb.oreo.android.sdk.storage.business.StorageTypeEnum;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.OreoStorageInitializeParams;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.StorageResultEntity;

import java.io.File;

public class OreoStorageSdk {
    private OreoStorageInitializeParams params;
    private Storage storage;

    public OreoStorageSdk(Builder builder) {
        this.params = builder.params;
        this.storage = builder.storage;
    }


    public void upload(File file, String savePath, OreoCallBack<StorageResultEntity> back) {
        this.storage.upload(file, savePath, back);
    }

    public void upload(byte[] bytes, String ext, String savePath, OreoCallBack<StorageResultEntity> back) {
        this.storage.upload(bytes, ext, savePath, back);
    }


    public static class Builder {
        private Storage storage;
        private OreoStorageInitializeParams params;

        /**
         * Picks the backend from params.type(): AliyunOss maps to AliyunOssStorage, and no other
         * type sets storage here. params must be non-null, since type() is called on it.
         */
        public Builder params(OreoStorageInitializeParams params) {
            this.params = params;
            if (params.type().equals(StorageTypeEnum.AliyunOss)) {
                this.storage = new AliyunOssStorage();
            }
            return this;
        }

        /**
         * Call params before build, because storage is only set there.
         */
        public OreoStorageSdk build() {
            return new OreoStorageSdk(this);
        }
    }
}
