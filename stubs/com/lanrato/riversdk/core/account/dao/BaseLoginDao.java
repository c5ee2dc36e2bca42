/*
 * Stand-in for the River SDK's BaseLoginDao (outside code): what the login keeps on the device. All
 * reads and writes go through setString/getString/setBool/getBool, so the flavour picks the file:
 * the last login (type, user name, password, auto login), the accounts saved for the login screen,
 * the accounts already seen here, the role and the float-menu data.
 */
package com.lanrato.riversdk.core.account.dao;

import android.content.Context;

import com.lanrato.riversdk.common.utils.GsonUtil;
import com.lanrato.riversdk.core.floatview.model.FunctionInfo;
import com.lanrato.riversdk.core.login.model.AccountInfo;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.model.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseLoginDao {
    public static String SDK_PREF_FILE_NAME = "RIVERSDK_SDK_DATA_PREF_FILE_NAME";
    private static final String LAST_LOGIN_TYPE = "PREF_LAST_LOGIN_TYPE";
    private static final String LAST_USER_NAME = "PREF_LAST_USER_NAME";
    private static final String LAST_PASSWORD = "PREF_LAST_PASSWORD";
    private static final String AUTO_LOGIN = "PREF_AUTO_LOGIN";
    private static final String ACCOUNTS = "PREF_SAVED_ACCOUNTS";
    private static final String RECORDED = "PREF_RECORDED_";
    private static final String MENU_DATA = "PREF_FLOAT_MENU_DATA";

    public abstract void setString(Context context, String key, String value);

    public abstract String getString(Context context, String key, String defaultValue);

    public abstract void setBool(Context context, String key, boolean value);

    public abstract boolean getBool(Context context, String key, boolean defaultValue);

    public abstract void saveLoginInfo(Context context, String username, String pwd, UserType userType);

    public String getLastLoginType(Context context) {
        return getString(context, LAST_LOGIN_TYPE, "");
    }

    public String getLastUserName(Context context) {
        return getString(context, LAST_USER_NAME, "");
    }

    public String getLastPassword(Context context) {
        return getString(context, LAST_PASSWORD, "");
    }

    public boolean isAutoLoginEnabled(Context context) {
        return getBool(context, AUTO_LOGIN, false);
    }

    public void setAutoLoginEnabled(Context context, boolean enabled) {
        setBool(context, AUTO_LOGIN, enabled);
    }

    /** Forgets the last user name and password, and stores the (cleared) session. */
    public void clearLoginInfo(Context context) {
        saveUsername(context, "");
        savePassword(context, "");
        UserManager.getInstance().saveLocalUser(context);
    }

    public void saveLastLoginType(Context context, UserType userType) {
        setString(context, LAST_LOGIN_TYPE, userType.name());
    }

    /** Starts the session from the server's user data and keeps it for the next start. */
    public void saveUserInfo(Context context, UserType userType, JSONObject data) {
        UserInformation.getInstance().login(userType, data);
        UserManager.getInstance().saveLocalUser(context);
    }

    /** Saves a successful login for the next auto login. */
    public void saveAccount(Context context, String userName, String pwd, UserType userType) {
        saveLoginInfo(context, userName, pwd, userType);
    }

    /** Adds the account to the ones the login screen offers (or updates its password). */
    public void saveAccount(Context context, String userName, String pwd) {
        JSONObject accounts = accounts(context);
        accounts.remove(userName);
        try {
            accounts.put(userName, pwd);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        setString(context, ACCOUNTS, accounts.toString());
    }

    public ArrayList<AccountInfo> getAccounts(Context context) {
        ArrayList<AccountInfo> list = new ArrayList<>();
        JSONObject accounts = accounts(context);
        for (Iterator<String> names = accounts.keys(); names.hasNext(); ) {
            String name = names.next();
            list.add(0, new AccountInfo(name, accounts.optString(name)));
        }
        return list;
    }

    public void deleteAccount(Context context, String userName) {
        JSONObject accounts = accounts(context);
        accounts.remove(userName);
        setString(context, ACCOUNTS, accounts.toString());
    }

    private JSONObject accounts(Context context) {
        try {
            return new JSONObject(getString(context, ACCOUNTS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean isAccountRecorded(Context context, String account) {
        return getBool(context, RECORDED + account, false);
    }

    public void recordAccount(Context context, String account) {
        setBool(context, RECORDED + account, true);
    }

    public void saveUsername(Context context, String userName) {
        setString(context, LAST_USER_NAME, userName);
    }

    public void savePassword(Context context, String pwd) {
        setString(context, LAST_PASSWORD, pwd);
    }

    public void saveUserType(Context context, UserType userType) {
        saveLastLoginType(context, userType);
    }

    /** A kept login is one the next start may log in again. */
    public void saveLoginState(Context context, boolean isLogin) {
        setAutoLoginEnabled(context, isLogin);
    }

    public void updateRoleInfo(Context context, String serverCode, String roleId, String roleName, String roleLevel) {
        Map<String, String> role = new HashMap<>();
        role.put("serverCode", serverCode);
        role.put("roleId", roleId);
        role.put("roleName", roleName);
        role.put("roleLevel", roleLevel);
        setString(context, "PREF_ROLE_INFO", new JSONObject(role).toString());
    }

    public void setFunctionInfo(Context context, FunctionInfo functionInfo) {
        setString(context, "PREF_FUNCTION_INFO", functionInfo == null ? "" : GsonUtil.getGson().toJson(functionInfo));
    }

    /** The union's float-menu section (JSON), or "" for none. */
    public void setMenuData(Context context, String menuData) {
        setString(context, MENU_DATA, menuData);
    }

    public String getFloatWebUrl(Context context) {
        try {
            return new JSONObject(getString(context, MENU_DATA, "")).optString("url");
        } catch (JSONException e) {
            return "";
        }
    }
}
