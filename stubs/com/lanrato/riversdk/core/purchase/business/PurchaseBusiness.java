/* Stand-in for the River SDK's PurchaseBusiness (outside code): what PurchaseManager needs of a flavour's purchase business. */
package com.lanrato.riversdk.core.purchase.business;

import android.app.Activity;

import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;

public interface PurchaseBusiness {
    /** Keeps the role the game reported; a purchase that names none is made for it. */
    void setRoleInfo(String serverId, String roleId, String roleName);

    /** The class of the purchase screen's view, built with (Activity, Bundle). */
    String getPurchaseViewClassPath();

    /** Runs one purchase on the purchase screen; its result reaches callback once. */
    void startPurchase(Activity activity, PurchaseInfo purchaseInfo, int errDialogThemeColor, SDKCallback callback);
}
