/* Stand-in for the River SDK's ConfigInitializer (outside code): nothing here reads the dialog configs it would load. */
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
