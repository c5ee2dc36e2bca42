/*
 * Stand-in for the River SDK's InstallReporter (outside code): reports the install to the
 * configured url and keeps what the server answers, the install's ad channel data.
 */
package com.lanrato.riversdk.core.ad;

import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.DataMap;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.net.HttpRequestManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstallReporter {
    private static final InstallReporter INSTANCE = new InstallReporter();
    private Bundle request;
    private Map<String, String> channelData;
    private String error;
    private ResponseCallback<Map<String, String>> waiting;

    public static InstallReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void configure(Context context, DataMap sdkConfig, Bundle bundle) {
        request = bundle;
        channelData = null;
        error = null;
    }

    /** Posts the configured fields, this device and the installer (the referrer) to the url. */
    public void reportInstall(Context context) {
        Bundle params = new Bundle(request);
        params.remove("url");
        params.putString("device", SDKInformation.getInstance().getDevice());
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        params.putString("referrer", installer == null ? "" : installer);
        HttpRequestManager.getInstance().request(context, request.getString("url"), params, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, data.optString(key));
                }
                finish(map, null);
            }

            @Override
            public void onError(int code, String msg) {
                finish(null, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                finish(null, msg);
            }
        });
    }

    /** Gives the channel data to callback now, or when the report is answered. */
    synchronized void whenReported(ResponseCallback<Map<String, String>> callback) {
        waiting = callback;
        finish(channelData, error);
    }

    private synchronized void finish(Map<String, String> data, String msg) {
        channelData = data;
        error = msg;
        ResponseCallback<Map<String, String>> callback = waiting;
        if (callback != null && (data != null || msg != null)) {
            waiting = null;
            if (data != null) {
                callback.onSuccess(1, new HashMap<>(data));
            } else {
                callback.onFailure(0, msg);
            }
        }
    }
}
