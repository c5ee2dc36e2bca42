package com.velvotro.sjb.oreo.android.sdk.core.callback;

/**
 * Exactly one of the two methods is called, on the main thread.
 */
public interface OreoCallBack<T> {
    void onSuccess(T data);

    void onError(String message);
}
