/*
 * Each public method fills a Bundle with its own fields and passes it to request. request adds
 * userId, token and gameCode from the shared session and config singletons and sends the call to
 * HOST plus the path. Methods whose callers want text wrap their callback with asText, which hands
 * on the JSON reply as its string form. Session values are read when the call is made, so they
 * must be set before any of these methods run.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.net.HttpRequestManager;

import org.json.JSONObject;

/**
 * GM99 push server calls: role report, bind info, push click acknowledgement and push token.
 * Each request carries the session (userId, token) and the gameCode.
 */
public class PushApi {
    static final String HOST = "https://push-api.example/";

    /**
     * roleData must not be null. Its server id is sent under the name serverCode, while the other
     * role fields keep their own names.
     */
    public static void reportServerCode(Activity activity, RoleData roleData, ResponseCallback<JSONObject> callback) {
        Bundle params = new Bundle();
        params.putString("serverCode", roleData.getServerId());
        params.putString("roleId", roleData.getRoleId());
        params.putString("roleName", roleData.getRoleName());
        params.putString("roleLevel", roleData.getRoleLevel());
        params.putString("vipLevel", roleData.getVipLevel());
        params.putString("diamonds", roleData.getDiamonds());
        params.putString("castleLevel", roleData.getCastleLevel());
        request(activity, "role/report", params, callback);
    }

    /** Success data holds IS_BINDING and BINDING_USER; onFailure(90001, ..) when the account is not bound. */
    public static void requestBindInfo(Activity activity, ResponseCallback<JSONObject> callback) {
        request(activity, "bind/info", new Bundle(), callback);
    }

    public static void reportPushClick(Context context, String sendId, ResponseCallback<String> callback) {
        Bundle params = new Bundle();
        params.putString("sendId", sendId);
        request(context, "push/click", params, asText(callback));
    }

    public static void uploadToken(Context context, String token, ResponseCallback<String> callback) {
        Bundle params = new Bundle();
        params.putString("pushToken", token);
        request(context, "push/token", params, asText(callback));
    }

    /** Sends params with the session and gameCode to HOST + path. */
    static void request(Context context, String path, Bundle params, ResponseCallback<JSONObject> callback) {
        // These are written after the caller's fields, so a caller's userId, token or gameCode is
        // overwritten, and the Bundle passed in is changed in place.
        params.putString("userId", UserInformation.getInstance().getUserId());
        params.putString("token", UserInformation.getInstance().getToken());
        params.putString("gameCode", SDKConfigManager.getInstance().getSDKConfigData().getStringData("GAMECODE"));
        HttpRequestManager.getInstance().request(context, HOST + path, params, callback);
    }

    /**
     * Adapts a String callback to the JSON-typed request. Success passes data.toString(), the
     * compact JSON text of the reply, and errors and failures pass their code and message on
     * unchanged.
     */
    private static ResponseCallback<JSONObject> asText(final ResponseCallback<String> callback) {
        return new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                callback.onSuccess(code, data.toString());
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }
}
