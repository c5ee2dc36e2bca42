/* Stand-in for the River SDK's PurchaseStorage (outside code): purchase state kept in the app's preferences. */
package com.lanrato.riversdk.core.purchase.storage;

import android.content.Context;

import com.lanrato.riversdk.common.utils.PreferencesUtil;

public class PurchaseStorage {
    private static final String FILE = "RIVERSDK_PURCHASE";

    public void setBindingState(Context context, boolean binding) {
        PreferencesUtil.saveData(context, FILE, "BINDING_STATE", binding);
    }

    /** The last third-party payment status the server gave; closed until one came. */
    public boolean isThirdPaymentOpen(Context context) {
        return PreferencesUtil.getData(context, FILE, "THIRD_PAYMENT_OPEN", false);
    }

    public void setThirdPaymentOpen(Context context, boolean open) {
        PreferencesUtil.saveData(context, FILE, "THIRD_PAYMENT_OPEN", open);
    }
}
