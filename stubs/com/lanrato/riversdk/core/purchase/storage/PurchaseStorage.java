/* Stand-in for the River SDK's PurchaseStorage (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.storage;

import android.content.Context;

public class PurchaseStorage {
    public void setBindingState(Context context, boolean binding) {
    }

    public boolean isThirdPaymentOpen(Context context) {
        return false;
    }

    public void setThirdPaymentOpen(Context context, boolean open) {
    }
}
