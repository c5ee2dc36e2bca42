/* Stand-in for the River SDK's InstallReporter (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.ad;

import android.content.Context;
import android.os.Bundle;
import com.lanrato.riversdk.core.model.DataMap;

public class InstallReporter {
    private static final InstallReporter INSTANCE = new InstallReporter();

    public static InstallReporter getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, DataMap sdkConfig, Bundle bundle) {
    }

    public void reportInstall(Context context) {
    }
}
