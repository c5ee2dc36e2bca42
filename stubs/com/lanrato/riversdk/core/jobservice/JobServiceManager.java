/* Stand-in for the River SDK's JobServiceManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.jobservice;

import android.content.Context;

public class JobServiceManager {
    private static final JobServiceManager INSTANCE = new JobServiceManager();

    public static JobServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
