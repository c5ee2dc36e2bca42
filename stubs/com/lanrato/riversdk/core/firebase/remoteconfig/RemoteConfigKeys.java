/* Stand-in for the River SDK's RemoteConfigKeys (outside code): the remote config keys and the values kept from them. */
package com.lanrato.riversdk.core.firebase.remoteconfig;

import android.content.Context;

import com.lanrato.riversdk.common.utils.PreferencesUtil;

public class RemoteConfigKeys {
    private static final RemoteConfigKeys INSTANCE = new RemoteConfigKeys();
    private static final String FILE = "RIVERSDK_REMOTE_CONFIG";

    public static RemoteConfigKeys getInstance() {
        return INSTANCE;
    }

    public static String getFeedbackUrlKey(Context context) {
        return "feedbackUrl";
    }

    public void savePredictionEvents(Context context, String events) {
        PreferencesUtil.saveData(context, FILE, "predictionEvents", events);
    }

    public void saveFeedbackUrl(Context context, String url) {
        PreferencesUtil.saveData(context, FILE, getFeedbackUrlKey(context), url);
    }
}
