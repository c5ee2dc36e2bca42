/* Stand-in for the River SDK's GsonUtil (outside code): hands on to Gson. */
package com.lanrato.riversdk.common.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
