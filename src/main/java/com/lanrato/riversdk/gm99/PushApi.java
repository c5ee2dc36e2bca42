package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RoleData;
import org.json.JSONObject;

public class PushApi {
    public static void reportServerCode(Activity activity, RoleData roleData, ResponseCallback<JSONObject> callback) {
    }

    public static void requestBindInfo(Activity activity, ResponseCallback<JSONObject> callback) {
    }

    public static void reportPushClick(Context context, String sendId, ResponseCallback<String> callback) {
    }

    public static void uploadToken(Context context, String token, ResponseCallback<String> callback) {
    }
}
