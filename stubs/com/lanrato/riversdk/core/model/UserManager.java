/* Stand-in for the River SDK's UserManager (outside code): keeps the session in preferences. */
package com.lanrato.riversdk.core.model;

import android.content.Context;

import com.lanrato.riversdk.common.utils.PreferencesUtil;
import com.lanrato.riversdk.core.login.model.UserType;

import org.json.JSONObject;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final String FILE = "RIVERSDK_USER";

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Loads the stored session (or none) into UserInformation. */
    public void loadLocalUser(Context context) {
        UserInformation.getInstance().clear();
        String stored = PreferencesUtil.getData(context, FILE, "session", "");
        if (!stored.isEmpty()) {
            try {
                JSONObject session = new JSONObject(stored);
                UserInformation.getInstance().login(UserType.toUserType(session.getString("type")), session.getJSONObject("data"));
            } catch (Exception e) {
                PreferencesUtil.saveData(context, FILE, "session", "");
            }
        }
    }

    /** Stores the current session, or none after logout. */
    public void saveLocalUser(Context context) {
        UserInformation user = UserInformation.getInstance();
        String stored = "";
        if (user.isLogin()) {
            try {
                stored = new JSONObject().put("type", user.getUserType().name()).put("data", user.getUserData()).toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        PreferencesUtil.saveData(context, FILE, "session", stored);
    }

    /** Nothing beyond loadLocalUser to set up here. */
    public void init(Context context) {
    }

    public UserType getUserType() {
        return UserInformation.getInstance().getUserType();
    }

    public boolean isLogin() {
        return UserInformation.getInstance().isLogin();
    }
}
