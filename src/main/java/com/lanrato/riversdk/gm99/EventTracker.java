package com.lanrato.riversdk.gm99;

import android.app.Activity;

public class EventTracker {
    public void track(Activity activity, String type, String name, String key) {
    }
}
