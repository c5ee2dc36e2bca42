/* Stand-in for the River SDK's AdChannelManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.ad;

import com.lanrato.riversdk.core.callback.ResponseCallback;
import java.util.Map;

public class AdChannelManager {
    private static final AdChannelManager INSTANCE = new AdChannelManager();

    public static AdChannelManager getInstance() {
        return INSTANCE;
    }

    public void setAdChannelDataCallback(ResponseCallback<Map<String, String>> callback) {
    }
}
