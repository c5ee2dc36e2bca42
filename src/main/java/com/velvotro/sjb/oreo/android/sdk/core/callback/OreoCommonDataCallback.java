package com.velvotro.sjb.oreo.android.sdk.core.callback;

/**
 * data is null whenever result's code is not 0.
 */
public interface OreoCommonDataCallback<T> {
    void result(OreoCommonResult result, T data);
}
