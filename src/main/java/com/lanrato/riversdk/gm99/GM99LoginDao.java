/*
 * Stores login preferences: whether to remember credentials, the privacy prompt and consent flags,
 * the floating-view settings and a list of user ids seen before. The overridden string and boolean
 * accessors send reads and writes to this class's own preference file, while the first-play list
 * lives in the base class's shared file. saveLoginInfo decides which credentials are kept, and
 * saveFirstPlay and isFirstPlay share one comma-separated record.
 */
package com.lanrato.riversdk.gm99;

import android.content.Context;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.GsonUtil;
import com.lanrato.riversdk.common.utils.PreferencesUtil;
import com.lanrato.riversdk.common.utils.StringUtils;
import com.lanrato.riversdk.core.account.dao.BaseLoginDao;
import com.lanrato.riversdk.core.floatview.model.FunctionInfo;
import com.lanrato.riversdk.core.login.model.UserType;

public class GM99LoginDao extends BaseLoginDao {
	public static final String TAG = "GM99LoginDao";

    public static final String PREF_FILE_NAME = "RIVERSDK_GM99_SDK_DATA_PREF_FILE_NAME";

    private GM99LoginDao() {
    }

    /**
     * Double-checked locking; because the field is volatile, other threads cannot see a half-built
     * instance.
     */
    public static GM99LoginDao getInstance() {
        if (instance == null) {
            synchronized (GM99LoginDao.class) {
                if (instance == null) {
                    instance = new GM99LoginDao();
                }
            }
        }
        return instance;
    }

    private static volatile GM99LoginDao instance;

    public boolean isRecordUserInfo(Context context) {
        // Defaults to true, so credentials are remembered until this is turned off; the privacy
        // flags below default to false.
        return getBool(context, "RECORD_RECORD_USER_INFO", true);
    }

    public boolean isShowPrivacy(Context context) {
        return getBool(context, "PREF_IS_SHOW_PRIVACY", false);
    }


    public void setRecordUserInfo(Context context, boolean isRecordUserInfo) {
        setBool(context, "RECORD_RECORD_USER_INFO", isRecordUserInfo);
    }

    public void setShowPrivacy(Context context, boolean isShow) {
        setBool(context, "PREF_IS_SHOW_PRIVACY", isShow);
    }

    public void setAgreePrivacy(Context context, boolean isAgree) {
        setBool(context, "PREF_IS_AGREE_PRIVACY", isAgree);
    }

    public boolean isAgreePrivacy(Context context) {
        return getBool(context, "PREF_IS_AGREE_PRIVACY", false);
    }


    public void setFloatViewFunInfo(Context context, FunctionInfo floatViewUrl) {
        // Null is stored as an empty string, and getFloatViewFunInfo reads that back as null.
        if (floatViewUrl != null) {
            setString(context, "PREF_FLOAT_VIEW_FUN_INFO", GsonUtil.getGson().toJson(floatViewUrl));
        } else {
            setString(context, "PREF_FLOAT_VIEW_FUN_INFO", "");
        }
    }

    public FunctionInfo getFloatViewFunInfo(Context context) {
        String floatViewUrl = getString(context, "PREF_FLOAT_VIEW_FUN_INFO", "");
        if (StringUtils.isEmpty(floatViewUrl)) {
            return null;
        }
        // Malformed JSON is logged and returns null, the same result as no stored value.
        try {
            return GsonUtil.getGson().fromJson(floatViewUrl, FunctionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e(TAG, "getFloatViewFunInfo error:" + e.toString());
        }
        return null;
    }

    public void setFloatViewUrl(Context context, String floatViewUrl) {
        setString(context, "PREF_FLOAT_VIEW_URL", floatViewUrl);
    }

    public String getFloatViewUrl(Context context) {
        return getString(context, "PREF_FLOAT_VIEW_URL", "");
    }


    /**
     * These four overrides send every string and boolean read or write that goes through them to
     * PREF_FILE_NAME.
     */
    @Override
    public void setString(Context context, String key, String value) {
        PreferencesUtil.saveData(context, PREF_FILE_NAME, key, value);
    }

    @Override
    public String getString(Context context, String key, String defaultValue) {
        return PreferencesUtil.getData(context, PREF_FILE_NAME, key, defaultValue);
    }

    @Override
    public void setBool(Context context, String key, boolean value) {
        PreferencesUtil.saveData(context, PREF_FILE_NAME, key, value);
    }

    @Override
    public boolean getBool(Context context, String key, boolean defaultValue) {
        return PreferencesUtil.getData(context, PREF_FILE_NAME, key , defaultValue);
    }

    @Override
    public void saveLoginInfo(Context context, String username, String pwd, UserType userType) {
        // Username and password are kept only for the normal user type, only when both are
        // non-empty and only while recording is on; the user type and logged-in state are saved in
        // every case.
        if (UserType.NORMAL_TYPE == userType) {
            if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(pwd) && isRecordUserInfo(context)) {
                saveUsername(context, username);
                savePassword(context, pwd);
                saveAccount(context, username, pwd);
            }
        }
        saveUserType(context, userType);
        saveLoginState(context, true);
    }

    public void saveFirstPlay(Context context, String userId) {
        String key = "PREF_FIRST_PLAY";
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // Read from the base class's shared file, not from PREF_FILE_NAME.
        String data = PreferencesUtil.getData(context, BaseLoginDao.SDK_PREF_FILE_NAME, key, "");
        String save = "";
        // The first id is stored with a leading comma, so "a" becomes ",a"; splitting that later
        // gives an empty first element, which never matches a non-empty id.
        if (!StringUtils.isNotEmpty(data)) {
            save = "," + userId;
        } else {
            boolean isNeedSave = true;
            String[] split = data.split(",");
            // A stored value made only of commas splits to an empty array, and in that case
            // nothing is saved.
            if (split == null || split.length == 0) {
                return;
            }
            for (int i = 0; i < split.length; i++) {
                if (userId.equals(split[i])) {
                    isNeedSave = false;
                    break;
                }
            }
            // Duplicates are skipped so each id appears once: ",a" plus "b" gives ",a,b", and
            // saving "a" again leaves the record unchanged.
            if (isNeedSave) {
                save = data + "," + userId;
            } else {
                return;
            }
        }
        PreferencesUtil.saveData(context, BaseLoginDao.SDK_PREF_FILE_NAME, key, save);

    }

    /**
     * Returns true only if userId already appears in the comma-separated record; for example,
     * ",a,b" with "b" gives true, and an empty id or an empty record gives false.
     */
    public boolean isFirstPlay(Context context, String userId) {
        boolean result = false;
        String key = "PREF_FIRST_PLAY";
        if (StringUtils.isEmpty(userId)) {
            return result;
        }
        String data = PreferencesUtil.getData(context, BaseLoginDao.SDK_PREF_FILE_NAME, key, "");
        if (StringUtils.isEmpty(data)) {
            result = false;
        } else {
            String[] split = data.split(",");
            if (split == null || split.length == 0) {
                result = false;
            } else {
                for (int i = 0; i < split.length; i++) {
                    if (userId.equals(split[i])) {
                        result = true;
                        return result;
                    }
                }
            }
        }
        return result;
    }
}
