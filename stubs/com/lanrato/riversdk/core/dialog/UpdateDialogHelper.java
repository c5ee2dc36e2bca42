/* Stand-in for the River SDK's UpdateDialogHelper (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.dialog;

import android.app.Activity;

public class UpdateDialogHelper {
    public static void checkUpdate(Activity activity, String url, String text, String message, String btnText) {
    }
}
