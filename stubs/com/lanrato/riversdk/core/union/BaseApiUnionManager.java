/*
 * Stand-in for the River SDK's union manager (outside code). A request posts the type, the role
 * and the flavour's fields; the answer's data drives every registered business service of that
 * trigger type: checkData first, then execute with the role (and an Activity when it needs one).
 */
package com.lanrato.riversdk.core.union;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.RiverSDKApplicationProxy;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.net.HttpRequestManager;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseApiUnionManager {
    private static final String TAG = "BaseApiUnionManager";
    private static final List<BaseBusinessService> SERVICES = new CopyOnWriteArrayList<>();

    public static void registerBusinessService(BaseBusinessService<?> service) {
        SERVICES.add(service);
    }

    public abstract String getName();

    public abstract void init(Context context, Map<String, String> initInfo);

    public abstract void enterServer(Context context, RoleData playInfo, Map<String, String> info);

    public void reportRole(Activity activity, RoleData roleData, Map<String, String> info) {
        enterServer(activity, roleData, info);
    }

    protected void sendRequest(final Context context, final int type, final RoleData roleData, String url, Map<String, String> info) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> entry : info.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }
        params.putString("type", String.valueOf(type));
        if (roleData != null) {
            params.putString("serverId", roleData.getServerId());
            params.putString("roleId", roleData.getRoleId());
            params.putString("roleName", roleData.getRoleName());
            params.putString("roleLevel", roleData.getRoleLevel());
        }
        HttpRequestManager.getInstance().request(context, url, params, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                dispatch(context, type, roleData, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogHelper.w(TAG, getName() + " type " + type + " refused: " + code + " " + msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogHelper.w(TAG, getName() + " type " + type + " failed: " + msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Context context, int type, RoleData roleData, JSONObject data) {
        for (BaseBusinessService service : SERVICES) {
            if (service.getTriggerType() != type || !service.checkData(data)) {
                continue;
            }
            Context target = context;
            if (service.needActivity() && !(context instanceof Activity)) {
                target = RiverSDKApplicationProxy.getCurrentActivity();
            }
            if (target != null) {
                service.execute(target, data, roleData);
            }
        }
    }
}
