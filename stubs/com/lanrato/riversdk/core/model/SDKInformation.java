/* Stand-in for the River SDK's SDKInformation (outside code): the settings and this device's ids. */
package com.lanrato.riversdk.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SDKInformation {
    private static final SDKInformation INSTANCE = new SDKInformation();
    private String device = "";
    private String language = "en";

    public static SDKInformation getInstance() {
        return INSTANCE;
    }

    /** Keeps one generated device id per installation. */
    void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("RIVERSDK_DEVICE", Context.MODE_PRIVATE);
        device = prefs.getString("device", "");
        if (device.isEmpty()) {
            device = UUID.randomUUID().toString();
            prefs.edit().putString("device", device).apply();
        }
    }

    public DataMap getSDKConfig() {
        return SDKConfigManager.getInstance().getSDKConfigData();
    }

    public DataMap getThirdPartyConfig() {
        return SDKConfigManager.getInstance().getSDKConfigData();
    }

    public DataMap getManifestConfig() {
        return SDKConfigManager.getInstance().getManifestConfig();
    }

    public DataMap getPublishConfig() {
        return SDKConfigManager.getInstance().getManifestConfig();
    }

    public String getDevice() {
        return device;
    }

    /** The language of the SDK's screens and pages. */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The guest login id: this device. */
    public String getLoginId() {
        return device;
    }

    public String getGpid() {
        return device;
    }
}
