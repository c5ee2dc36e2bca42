package com.velvotro.sjb.oreo.android.sdk.core.initializer;

/**
 * Sets up one module from its params; initializeResult() is true once that has succeeded.
 */
public interface OreoSdkInitializer<P> {
    void initialize(P params);

    boolean initializeResult();
}
