/*
 * Holds the one Context given at construction and returns it from context(); nothing else is
 * stored.
 */
package com.velvotro.sjb.oreo.android.sdk.community.initialize;

import android.content.Context;

public class OreoCommunityInitializeParams {
    private Context context;

    public OreoCommunityInitializeParams(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }
}
