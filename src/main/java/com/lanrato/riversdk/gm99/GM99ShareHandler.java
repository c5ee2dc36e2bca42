package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.share.ShareAwardInfo;
import com.lanrato.riversdk.core.share.handler.FacebookShareHandler;

import org.json.JSONObject;

import java.util.Collections;

/**
 * After an award share has been posted, asks the GM99 server for the award. The game hears 1 when
 * the award is given, and the server's code and msg when it is refused.
 */
public class GM99ShareHandler extends FacebookShareHandler {
    @Override
    public void onShared(Activity activity, ShareAwardInfo awardInfo, Bundle result, final SDKCallback callback) {
        final String postId = result.getString("postId");
        RoleData role = new RoleData(awardInfo.serverId, awardInfo.roleId, awardInfo.roleName, "", "", "", "");
        ShareRewardApi.requestShareReward(activity, role, awardInfo.awardId, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                callback.onResult(1, Collections.singletonMap("postId", postId));
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onResult(code == 1 ? 0 : code, Collections.singletonMap("msg", msg));
            }
        });
    }
}
