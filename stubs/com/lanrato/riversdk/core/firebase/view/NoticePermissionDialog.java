/* Stand-in for the River SDK's NoticePermissionDialog (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase.view;

import android.app.Activity;
import com.lanrato.riversdk.core.callback.OnBtnClickListener;

public class NoticePermissionDialog {
    public static class Info {
        public String title;
        public String content;
        public String btnText;
        public OnBtnClickListener btnClickListener;
    }

    public NoticePermissionDialog(Activity activity, Info info) {
    }

    public void show() {
    }
}
