/* Stand-in for the River SDK's LoginRequestCallback (outside code): tracks a login request's outcome. */
package com.lanrato.riversdk.core.auth;

import com.lanrato.riversdk.core.callback.RequestCallback;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginRequestCallback implements RequestCallback<JSONObject> {
    private final UserType userType;
    private final RequestCallback<JSONObject> callback;
    private boolean register;

    public LoginRequestCallback(UserType userType, RequestCallback<JSONObject> callback) {
        this.userType = userType;
        this.callback = callback;
    }

    public void markRegister() {
        register = true;
    }

    @Override
    public void callbackSuccess(JSONObject answer) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("userType", userType.name());
        properties.put("result", answer.optInt("result"));
        RiverDataMonitor.getInstance().trackLoginStatus(register ? "register_response" : "login_response", properties);
        callback.callbackSuccess(answer);
    }

    @Override
    public void callbackError(String msg) {
        RiverDataMonitor.getInstance().trackLoginFailed(userType, 10001, msg);
        callback.callbackError(msg);
    }
}
