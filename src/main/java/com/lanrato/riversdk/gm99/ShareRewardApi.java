package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RoleData;

import org.json.JSONObject;

/**
 * Asks the GM99 server for a share award. The server gives each award once per role and refuses
 * a repeat.
 */
public class ShareRewardApi {
    /** The award of a share that a notification asked for (no award id). */
    public static void requestShareReward(Activity activity, RoleData roleData, ResponseCallback<JSONObject> callback) {
        requestShareReward(activity, roleData, "", callback);
    }

    public static void requestShareReward(Activity activity, RoleData roleData, String awardId, ResponseCallback<JSONObject> callback) {
        Bundle params = new Bundle();
        params.putString("serverId", roleData.getServerId());
        params.putString("roleId", roleData.getRoleId());
        params.putString("roleName", roleData.getRoleName());
        params.putString("awardId", awardId);
        PushApi.request(activity, "share/reward", params, callback);
    }
}
