/*
 * Stand-in for the River SDK's SDKConfigManager (outside code). The SDK settings live in the
 * class that loadConfig names (its public static String fields) and in the manifest's
 * <meta-data>, which holds the river, manifest and publish settings.
 */
package com.lanrato.riversdk.core.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SDKConfigManager {
    private static final SDKConfigManager INSTANCE = new SDKConfigManager();
    private DataMap sdkConfig = new DataMap();
    private DataMap manifestConfig = new DataMap();

    public static SDKConfigManager getInstance() {
        return INSTANCE;
    }

    public void loadConfig(Context context, String className) {
        DataMap sdk = new DataMap();
        DataMap manifest = new DataMap();
        try {
            for (Field field : Class.forName(className).getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    sdk.put(field.getName(), String.valueOf(field.get(null)));
                }
            }
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    manifest.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("SDK config " + className, e);
        }
        sdkConfig = sdk;
        manifestConfig = manifest;
        SDKInformation.getInstance().init(context);
    }

    public DataMap getSDKConfigData() {
        return sdkConfig;
    }

    public DataMap getRiverConfigData() {
        return manifestConfig;
    }

    DataMap getManifestConfig() {
        return manifestConfig;
    }
}
