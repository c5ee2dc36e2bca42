/*
 * Stand-in for the River SDK's WelcomeDialog (outside code): greets the account that logged in. It
 * shows the named layout, with the account in the named view, as a toast, so that it stays on
 * screen while the login screen closes.
 */
package com.lanrato.riversdk.core.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrato.riversdk.common.utils.ResourceUtils;

public class WelcomeDialog {
    private final Activity activity;
    private final String layoutName;
    private final String viewIdName;

    public WelcomeDialog(Activity activity, String layoutName, String viewIdName) {
        this.activity = activity;
        this.layoutName = layoutName;
        this.viewIdName = viewIdName;
    }

    public void show(String account) {
        View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, layoutName), null);
        ((TextView) view.findViewById(ResourceUtils.getResourceId(activity, viewIdName))).setText(account);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
