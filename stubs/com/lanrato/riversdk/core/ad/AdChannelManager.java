/* Stand-in for the River SDK's AdChannelManager (outside code): hands the install's ad channel data (InstallReporter) to the game. */
package com.lanrato.riversdk.core.ad;

import com.lanrato.riversdk.core.callback.ResponseCallback;

import java.util.Map;

public class AdChannelManager {
    private static final AdChannelManager INSTANCE = new AdChannelManager();

    public static AdChannelManager getInstance() {
        return INSTANCE;
    }

    public void setAdChannelDataCallback(ResponseCallback<Map<String, String>> callback) {
        InstallReporter.getInstance().whenReported(callback);
    }
}
