/*
 * Builds the field maps for union requests from one static map that init fills. getInitConfig
 * returns a copy of that map plus the current language, and getRoleConfig adds the session to that
 * copy. Before init runs, the maps hold only these per-call fields.
 */
package com.lanrato.riversdk.gm99;

import android.content.Context;
import android.os.Build;

import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields the union sends with its init (type 1) and enter-server (type 2) requests.
 */
public class EnvironmentConfig {
    /**
     * Shared by all callers and guarded by the class lock in init and getInitConfig.
     */
    private static final Map<String, String> ENVIRONMENT = new HashMap<>();

    public static synchronized void init(Context context) {
        ENVIRONMENT.put("gameCode", SDKConfigManager.getInstance().getSDKConfigData().getStringData("GAMECODE"));
        ENVIRONMENT.put("packageName", context.getPackageName());
        ENVIRONMENT.put("device", SDKInformation.getInstance().getDevice());
        ENVIRONMENT.put("os", "android " + Build.VERSION.RELEASE);
    }

    public static synchronized Map<String, String> getInitConfig() {
        // A copy, so fields callers add never reach the shared map.
        Map<String, String> config = new HashMap<>(ENVIRONMENT);
        config.put("lang", SDKInformation.getInstance().getLanguage());
        return config;
    }

    /** The init fields and the session of the user whose role is reported. */
    public static Map<String, String> getRoleConfig() {
        Map<String, String> config = getInitConfig();
        config.put("userId", UserInformation.getInstance().getUserId());
        config.put("token", UserInformation.getInstance().getToken());
        return config;
    }
}
