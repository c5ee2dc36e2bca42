/* Stand-in for the River SDK's BaseBusinessService (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.union;

import android.content.Context;
import org.json.JSONObject;

public abstract class BaseBusinessService<T> {
    public abstract String getName();

    public abstract int getTriggerType();

    public abstract boolean checkData(JSONObject jsonData);

    public abstract void execute(Context context, JSONObject jsonData, T playInfo);

    public boolean needActivity() {
        return false;
    }

    protected JSONObject getBusinessData(String section, JSONObject jsonData) {
        return null;
    }
}
