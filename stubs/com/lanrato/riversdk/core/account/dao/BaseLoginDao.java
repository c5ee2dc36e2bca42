/* Stand-in for the River SDK's BaseLoginDao (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.account.dao;

import android.content.Context;
import com.lanrato.riversdk.core.floatview.model.FunctionInfo;
import com.lanrato.riversdk.core.login.model.UserType;
import org.json.JSONObject;

public abstract class BaseLoginDao {
    public static String SDK_PREF_FILE_NAME = "RIVERSDK_SDK_DATA_PREF_FILE_NAME";

    public abstract void setString(Context context, String key, String value);

    public abstract String getString(Context context, String key, String defaultValue);

    public abstract void setBool(Context context, String key, boolean value);

    public abstract boolean getBool(Context context, String key, boolean defaultValue);

    public abstract void saveLoginInfo(Context context, String username, String pwd, UserType userType);

    public String getLastLoginType(Context context) {
        return "";
    }

    public String getLastUserName(Context context) {
        return "";
    }

    public String getLastPassword(Context context) {
        return "";
    }

    public boolean isAutoLoginEnabled(Context context) {
        return false;
    }

    public void setAutoLoginEnabled(Context context, boolean enabled) {
    }

    public void clearLoginInfo(Context context) {
    }

    public void saveLastLoginType(Context context, UserType userType) {
    }

    public void saveUserInfo(Context context, UserType userType, JSONObject data) {
    }

    public void saveAccount(Context context, String userName, String pwd, UserType userType) {
    }

    public void saveAccount(Context context, String userName, String pwd) {
    }

    public boolean isAccountRecorded(Context context, String account) {
        return false;
    }

    public void recordAccount(Context context, String account) {
    }

    public void saveUsername(Context context, String userName) {
    }

    public void savePassword(Context context, String pwd) {
    }

    public void saveUserType(Context context, UserType userType) {
    }

    public void saveLoginState(Context context, boolean isLogin) {
    }

    public void updateRoleInfo(Context context, String serverCode, String roleId, String roleName, String roleLevel) {
    }

    public void setFunctionInfo(Context context, FunctionInfo functionInfo) {
    }

    public void setMenuData(Context context, String menuData) {
    }

    public String getFloatWebUrl(Context context) {
        return "";
    }
}
