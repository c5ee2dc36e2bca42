/* Stand-in for the River SDK's WelcomeDialog (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.login.view;

import android.app.Activity;

public class WelcomeDialog {
    public WelcomeDialog(Activity activity, String layoutName, String viewIdName) {
    }

    public void show(String account) {
    }
}
