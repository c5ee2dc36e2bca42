/* Stand-in for the River SDK's TimeUtils (outside code). */
package com.lanrato.riversdk.common.utils;

public class TimeUtils {
    /** Seconds since the epoch, as text. */
    public static String getTimestamp() {
        return DateUtil.getTimeStamp();
    }
}
