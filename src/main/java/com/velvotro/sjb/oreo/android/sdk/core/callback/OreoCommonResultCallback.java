/*
 * Callback for calls that report only an OreoCommonResult, with no data.
 */
package com.velvotro.sjb.oreo.android.sdk.core.callback;

public interface OreoCommonResultCallback {
    void result(OreoCommonResult result);
}
