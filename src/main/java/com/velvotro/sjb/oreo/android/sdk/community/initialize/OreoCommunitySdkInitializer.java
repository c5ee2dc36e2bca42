/*
 * Eagerly created singleton that sets up the community module. initialize passes the params'
 * context to OreoCommunitySdk.prepare and only then records success, so initializeResult stays
 * false until prepare has returned.
 */
package com.velvotro.sjb.oreo.android.sdk.community.initialize;

import com.velvotro.sjb.oreo.android.sdk.community.OreoCommunitySdk;
import com.velvotro.sjb.oreo.android.sdk.core.initializer.OreoSdkInitializer;

public class OreoCommunitySdkInitializer implements OreoSdkInitializer<OreoCommunityInitializeParams> {

    private static OreoCommunitySdkInitializer instance = new OreoCommunitySdkInitializer();

    private boolean initializeResult = false;

    private OreoCommunitySdkInitializer() {

    }

    public static OreoCommunitySdkInitializer instance() {
        return instance;
    }

    @Override
    public void initialize(OreoCommunityInitializeParams params) {
        OreoCommunitySdk.instance().prepare(params.context());
        // This runs after prepare, so an exception thrown by prepare leaves the result false.
        initializeResult = true;
    }

    @Override
    public boolean initializeResult() {
        return initializeResult;
    }
}
