/* Stand-in for the River SDK's StringUtils (outside code). */
package com.lanrato.riversdk.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return StringUtil.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtil.isNotEmpty(text);
    }
}
