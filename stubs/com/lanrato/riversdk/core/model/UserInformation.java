/* Stand-in for the River SDK's UserInformation (outside code): the session of the logged-in user. */
package com.lanrato.riversdk.core.model;

import com.lanrato.riversdk.core.login.model.UserType;

import org.json.JSONObject;

public class UserInformation {
    private static final UserInformation INSTANCE = new UserInformation();
    private UserType userType = UserType.NULL_TYPE;
    private JSONObject userData;
    private String loginChannel = "";
    private boolean bind;
    private String bindingUser = "";

    public static UserInformation getInstance() {
        return INSTANCE;
    }

    /** Starts the session from the server's user data (ID, LOGIN_ACCOUNT, GAME_TOKEN, IS_BINDING, BINDING_USER). */
    public synchronized void login(UserType type, JSONObject data) {
        userType = type;
        userData = data;
        bind = "1".equals(data.optString("IS_BINDING"));
        bindingUser = data.optString("BINDING_USER");
    }

    public synchronized void clear() {
        userType = UserType.NULL_TYPE;
        userData = null;
        bind = false;
        bindingUser = "";
    }

    public synchronized boolean isLogin() {
        return userData != null;
    }

    public synchronized UserType getUserType() {
        return userType;
    }

    public synchronized JSONObject getUserData() {
        return userData;
    }

    public synchronized String getLoginAccount() {
        return userData == null ? "" : userData.optString("LOGIN_ACCOUNT");
    }

    public synchronized String getUserId() {
        return userData == null ? "" : userData.optString("ID");
    }

    public synchronized String getToken() {
        return userData == null ? "" : userData.optString("GAME_TOKEN");
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    /** True when the server marked this user id as registered before launch. */
    public synchronized boolean isPreRegistered(String id) {
        return userData != null && id != null && id.equals(userData.optString("ID")) && "1".equals(userData.optString("PRE_REGISTER"));
    }

    public synchronized void setBind(boolean bind) {
        this.bind = bind;
    }

    public synchronized boolean isBind() {
        return bind;
    }

    public synchronized void setBindingUser(String bindingUser) {
        this.bindingUser = bindingUser;
    }
}
