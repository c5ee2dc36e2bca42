/*
 * Static bridge that lets script code lock or release screen orientation on the Activity
 * registered through setActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

public class PlatformBridge {
    private static Activity sActivity;

    public static void setActivity(final Activity activity) {
        sActivity = activity;
    }

    /**
     * Returns SCREEN_ORIENTATION_UNSPECIFIED when no Activity is set, and otherwise returns 0 at
     * once. The change itself is posted to the UI thread, which setRequestedOrientation requires,
     * and reads sActivity only when it runs.
     */
    public static int lockToOrientation(final int newOrientation) {
        if (sActivity == null) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }

        Log.d("PlatformBridge", "lockToOrientation: " + newOrientation);
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformBridge.sActivity.setRequestedOrientation(newOrientation);
            }
        });
        return 0;
    }

    /**
     * Does nothing without an Activity; otherwise it posts a reset to UNSPECIFIED.
     */
    public static void unlockOrientation() {
        if (sActivity == null) {
            return;
        }
        Log.d("PlatformBridge", "unlockOrientation");
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformBridge.sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        });
    }
}
