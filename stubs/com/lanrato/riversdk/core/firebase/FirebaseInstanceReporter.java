/* Stand-in for the River SDK's FirebaseInstanceReporter (outside code): hands the app's Firebase instance id to the SDK's analytics. */
package com.lanrato.riversdk.core.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

import java.util.HashMap;
import java.util.Map;

public class FirebaseInstanceReporter {
    public static void report(Context context) {
        Map<String, Object> data = new HashMap<>();
        data.put("instanceId", FirebaseInstanceId.getInstance().getId());
        RiverDataMonitor.getInstance().trackEvent("firebase", "instance_id", data);
    }
}
