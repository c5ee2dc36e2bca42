package com.lanrato.riversdk.gm99.purchase.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class GM99PurchaseView extends LinearLayout {
    public GM99PurchaseView(Activity activity, Bundle bundle) {
        super(activity);
    }
}
