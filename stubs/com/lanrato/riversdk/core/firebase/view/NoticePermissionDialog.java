/* Stand-in for the River SDK's NoticePermissionDialog (outside code): asks the player to allow notifications. */
package com.lanrato.riversdk.core.firebase.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrato.riversdk.core.callback.OnBtnClickListener;

public class NoticePermissionDialog {
    public static class Info {
        public String title;
        public String content;
        public String btnText;
        public OnBtnClickListener btnClickListener;
    }

    private final Activity activity;
    private final Info info;

    public NoticePermissionDialog(Activity activity, Info info) {
        this.activity = activity;
        this.info = info;
    }

    /** The listener is read when a button is pressed. */
    public void show() {
        new AlertDialog.Builder(activity).setTitle(info.title).setMessage(info.content)
                .setPositiveButton(info.btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.btnClickListener != null) {
                            info.btnClickListener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.btnClickListener != null) {
                            info.btnClickListener.onCancel();
                        }
                    }
                }).show();
    }
}
