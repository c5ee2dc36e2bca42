package com.lanrato.riversdk.gm99;

import android.app.Activity;
import org.json.JSONObject;

public class GameEventTracker {
    private static final GameEventTracker INSTANCE = new GameEventTracker();

    public static GameEventTracker getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, JSONObject popupConfig) {
    }

    public void trackEvent(Activity activity, String eventName) {
    }
}
