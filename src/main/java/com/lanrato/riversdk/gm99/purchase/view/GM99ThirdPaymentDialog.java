package com.lanrato.riversdk.gm99.purchase.view;

import android.app.Activity;
import com.lanrato.riversdk.core.purchase.listener.ThirdPaymentListener;

public class GM99ThirdPaymentDialog {
    public GM99ThirdPaymentDialog(Activity activity, ThirdPaymentListener listener) {
    }

    public void show() {
    }
}
