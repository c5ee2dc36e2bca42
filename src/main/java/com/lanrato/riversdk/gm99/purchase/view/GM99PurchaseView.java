/*
 * Builds a centred vertical layout in code, with a spinner above a text made from the
 * a1_purchase_processing string and the Bundle's productDesc.
 */
package com.lanrato.riversdk.gm99.purchase.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;

/**
 * GM99购买界面: the purchase screen's content while the purchase runs, naming the product.
 */
public class GM99PurchaseView extends LinearLayout {
    public GM99PurchaseView(Activity activity, Bundle bundle) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        // The Bundle must not be null. A missing productDesc passes null as the format argument.
        text.setText(activity.getString(ResourceUtils.getStringId(activity, "a1_purchase_processing"), bundle.getString("productDesc")));
        addView(text);
    }
}
