/* Stand-in for the River SDK's OnBtnClickListener (outside code). */
package com.lanrato.riversdk.core.callback;

public interface OnBtnClickListener {
    void onConfirm();

    void onCancel();
}
