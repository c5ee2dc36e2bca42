/* Stand-in for the River SDK's StringUtil (outside code). */
package com.lanrato.riversdk.common.utils;

import org.json.JSONObject;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String jsonToString(JSONObject json) {
        return json == null ? "" : json.toString();
    }
}
