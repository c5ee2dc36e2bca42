/* Stand-in for the River SDK's LogHelper (outside code): writes to android.util.Log. */
package com.lanrato.riversdk.common.log;

import android.util.Log;

import java.util.Arrays;

public class LogHelper {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object... args) {
        Log.i(tag, Arrays.toString(args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
