/* Stand-in for the River SDK's BaseBusinessService (outside code): one service driven by a union answer. */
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

    /** The answer's section for this service, or null when the answer has none. */
    protected JSONObject getBusinessData(String section, JSONObject jsonData) {
        return jsonData.optJSONObject(section);
    }
}
