/* Stand-in for the River SDK's PermissionUtil (outside code): opens the system's notification settings for the app. */
package com.lanrato.riversdk.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class PermissionUtil {
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
