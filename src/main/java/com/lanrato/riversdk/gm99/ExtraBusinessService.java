package com.lanrato.riversdk.gm99;

import android.content.Context;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.union.BaseBusinessService;
import org.json.JSONObject;

public class ExtraBusinessService extends BaseBusinessService<RoleData> {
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
        return false;
    }

    @Override
    public void execute(Context context, JSONObject jsonData, RoleData playInfo) {
    }
}
