package com.lanrato.riversdk.gm99.login.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.gm99.sgby.R;

/**
 * Tells the player, after a login, that the account is banned from the given date on.
 */
public class AccountWarnDialog {
    private final AlertDialog dialog;

    public AccountWarnDialog(Activity activity, String banStartDate) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.a1_sdk_account_warn, banStartDate))
                .setPositiveButton(R.string.a1_sdk_confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
