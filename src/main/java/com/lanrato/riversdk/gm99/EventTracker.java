package com.lanrato.riversdk.gm99;

import android.app.Activity;

import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an operation on the SDK's screens (such as opening the float menu) to the monitor.
 */
public class EventTracker {
    public void track(Activity activity, String type, String name, String key) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("name", name);
        data.put("userId", UserInformation.getInstance().getUserId());
        RiverDataMonitor.getInstance().trackEvent("operation", key, data);
    }
}
