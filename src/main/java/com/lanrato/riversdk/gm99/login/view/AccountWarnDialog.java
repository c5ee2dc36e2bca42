package com.lanrato.riversdk.gm99.login.view;

import android.app.Activity;

public class AccountWarnDialog {
    public AccountWarnDialog(Activity activity, String banStartDate) {
    }

    public void show() {
    }
}
