package com.lanrato.riversdk.gm99;

import android.app.Activity;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RoleData;
import org.json.JSONObject;

public class ShareRewardApi {
    public static void requestShareReward(Activity activity, RoleData roleData, ResponseCallback<JSONObject> callback) {
    }
}
