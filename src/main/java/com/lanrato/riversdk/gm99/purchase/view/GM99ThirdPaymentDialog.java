/*
 * Wraps an AlertDialog built once in the constructor; show can then be called, and each of the
 * three buttons forwards to one listener method.
 */
package com.lanrato.riversdk.gm99.purchase.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.purchase.listener.ThirdPaymentListener;

/**
 * 充值方式选择: Google Play, the third-party recharge page, or cancel.
 */
public class GM99ThirdPaymentDialog {
    private final AlertDialog dialog;

    public GM99ThirdPaymentDialog(Activity activity, final ThirdPaymentListener listener) {
        // The dialog is not cancelable, so back or an outside tap cannot close it and the player
        // has to choose one of the buttons.
        dialog = new AlertDialog.Builder(activity)
            .setTitle(ResourceUtils.getString(activity, "a1_purchase_choose_title"))
            .setCancelable(false)
            .setPositiveButton(ResourceUtils.getString(activity, "a1_purchase_google_play"), (d, which) -> listener.onGooglePlayPayment())
            .setNeutralButton(ResourceUtils.getString(activity, "a1_purchase_third_payment"), (d, which) -> listener.onThridPayment())
            .setNegativeButton(ResourceUtils.getString(activity, "a1_sdk_cancel_text"), (d, which) -> listener.onCancel())
            .create();
    }

    public void show() {
        dialog.show();
    }
}
