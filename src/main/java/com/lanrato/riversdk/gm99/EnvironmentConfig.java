package com.lanrato.riversdk.gm99;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class EnvironmentConfig {
    public static void init(Context context) {
    }

    public static Map<String, String> getInitConfig() {
        return new HashMap<>();
    }

    public static Map<String, String> getRoleConfig() {
        return new HashMap<>();
    }
}
