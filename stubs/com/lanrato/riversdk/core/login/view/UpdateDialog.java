/* Stand-in for the River SDK's UpdateDialog (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import com.lanrato.riversdk.core.callback.OnBtnClickListener;

public class UpdateDialog {
    public static class Builder {
        public Builder setCancelText(String text) {
            return this;
        }

        public Builder setComfirmText(String text) {
            return this;
        }

        public Builder setContent(String text) {
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener listener) {
            return this;
        }

        public AlertDialog build(Activity activity) {
            return new AlertDialog.Builder(activity).create();
        }
    }
}
