/* Stand-in for the River SDK's BaseApiUnionManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.union;

import android.app.Activity;
import android.content.Context;
import com.lanrato.riversdk.core.model.RoleData;
import java.util.Map;

public abstract class BaseApiUnionManager {
    public static void registerBusinessService(BaseBusinessService<?> service) {
    }

    public abstract String getName();

    public abstract void init(Context context, Map<String, String> initInfo);

    public abstract void enterServer(Context context, RoleData playInfo, Map<String, String> info);

    public void reportRole(Activity activity, RoleData roleData, Map<String, String> info) {
    }

    protected void sendRequest(Context context, int type, RoleData roleData, String url, Map<String, String> info) {
    }
}
