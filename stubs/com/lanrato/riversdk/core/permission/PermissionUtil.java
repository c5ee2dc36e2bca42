/* Stand-in for the River SDK's PermissionUtil (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.permission;

import android.app.Activity;

public class PermissionUtil {
    public static void openNotificationSettings(Activity activity) {
    }
}
