/* Stand-in for the River SDK's UpdateDialog (outside code): a prompt with a cancel and a confirm button. */
package com.lanrato.riversdk.core.login.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanrato.riversdk.core.callback.OnBtnClickListener;

public class UpdateDialog {
    public static class Builder {
        private String cancelText;
        private String confirmText;
        private String content;
        private OnBtnClickListener listener;

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setComfirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder setContent(String text) {
            content = text;
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog build(Activity activity) {
            return new AlertDialog.Builder(activity)
                    .setMessage(content)
                    .setCancelable(false)
                    .setNegativeButton(cancelText, (dialog, which) -> listener.onCancel())
                    .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm())
                    .create();
        }
    }
}
