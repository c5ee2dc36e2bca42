/* Stand-in for the River SDK's ConfigInitializer (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.dialog;

import android.content.Context;

public class ConfigInitializer {
    private static final ConfigInitializer INSTANCE = new ConfigInitializer();

    public static ConfigInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
