/*
 * Stand-in for the River SDK's purchase screen (outside code): it shows the business's purchase
 * view and runs the purchase of its intent's extras; the business closes it when the purchase ends.
 */
package com.lanrato.riversdk.core.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.purchase.business.PurchaseBusiness;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;

import pellano.factory.impl.gm99.PellaNoFactory;

public class PurchaseActivity extends Activity {
    /** The purchase waiting for this screen (set by start, taken by onCreate). */
    private static PurchaseBusiness business;
    private static int errDialogThemeColor;
    private static SDKCallback callback;

    static void start(Activity from, Bundle bundle, PurchaseBusiness business, int errDialogThemeColor, SDKCallback callback) {
        PurchaseActivity.business = business;
        PurchaseActivity.errDialogThemeColor = errDialogThemeColor;
        PurchaseActivity.callback = callback;
        from.startActivity(new Intent(from, PurchaseActivity.class).putExtras(bundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseBusiness purchaseBusiness = business;
        business = null;
        if (purchaseBusiness == null) {
            // recreated after its purchase was run
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        setContentView((View) PellaNoFactory.create(purchaseBusiness.getPurchaseViewClassPath(),
                new Class<?>[]{Activity.class, Bundle.class}, new Object[]{this, extras}));
        purchaseBusiness.startPurchase(this, new PurchaseInfo(extras), errDialogThemeColor, callback);
    }
}
