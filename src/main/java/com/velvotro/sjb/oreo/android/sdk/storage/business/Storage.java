package com.velvotro.sjb.oreo.android.sdk.storage.business;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCallBack;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.StorageResultEntity;

import java.io.File;

/**
 * A storage backend. Both methods return at once and report through back.
 */
public interface Storage {
    void upload(File file, String savePath, OreoCallBack<StorageResultEntity> back);

    void upload(byte[] bytes, String ext, String savePath, OreoCallBack<StorageResultEntity> back);
}
