package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import com.lanrato.riversdk.core.model.RoleData;
import org.json.JSONObject;

public class FacebookShareHelper {
    private static final FacebookShareHelper INSTANCE = new FacebookShareHelper();

    public static FacebookShareHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void show(Activity activity, RoleData roleData, JSONObject config) {
    }

    public void setRoleData(RoleData roleData) {
    }

    public void attach(Activity activity) {
    }

    public void release() {
    }
}
