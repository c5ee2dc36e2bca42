/* Stand-in for the River SDK's JobServiceManager (outside code): no job of the project is scheduled, so there is nothing to start. */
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
