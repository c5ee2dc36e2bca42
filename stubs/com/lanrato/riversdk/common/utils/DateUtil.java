/* Stand-in for the River SDK's DateUtil (outside code). */
package com.lanrato.riversdk.common.utils;

public class DateUtil {
    /** Seconds since the epoch, as text. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
