/*
 * Caches the union's float menu section in checkData and, when it is found, passes it to
 * GM99LoginDao in execute as raw JSON and as a parsed FunctionInfo.
 */
package com.lanrato.riversdk.gm99;

import android.content.Context;

import com.lanrato.riversdk.common.utils.GsonUtil;
import com.lanrato.riversdk.core.floatview.model.FunctionInfo;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.union.BaseBusinessService;

import org.json.JSONObject;

/**
 * 浮层菜单: keeps the union's "floatMenu" section ({"url", "functions"}) for the float view.
 */
public class ExtraBusinessService extends BaseBusinessService<RoleData> {
    /**
     * Set by every checkData, to null when jsonData is null, and read by the next execute. So
     * execute needs a checkData that returned true just before it.
     */
    private JSONObject cachedData;

    @Override
    public String getName() {
        return "ExtraBusinessService";
    }

    @Override
    public int getTriggerType() {
        return 2;
    }

    @Override
    public boolean checkData(JSONObject jsonData) {
        cachedData = jsonData == null ? null : getBusinessData("floatMenu", jsonData);
        return cachedData != null;
    }

    @Override
    public void execute(Context context, JSONObject jsonData, RoleData playInfo) {
        GM99LoginDao.getInstance().setMenuData(context, cachedData.toString());
        GM99LoginDao.getInstance().setFunctionInfo(context, GsonUtil.getGson().fromJson(cachedData.toString(), FunctionInfo.class));
    }
}
