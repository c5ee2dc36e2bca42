/* Stand-in for the River SDK's RemoteConfigKeys (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigKeys {
    private static final RemoteConfigKeys INSTANCE = new RemoteConfigKeys();

    public static RemoteConfigKeys getInstance() {
        return INSTANCE;
    }

    public static String getFeedbackUrlKey(Context context) {
        return "feedbackUrl";
    }

    public void savePredictionEvents(Context context, String events) {
    }

    public void saveFeedbackUrl(Context context, String url) {
    }
}
