/* Stand-in for the River SDK's PurchaseErrorHandler (outside code): logs the purchase errors handed to it. */
package com.lanrato.riversdk.core.purchase.business;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;

public class PurchaseErrorHandler {
    public static void handle(PurchaseInfo purchaseInfo, int code, String msg) {
        LogHelper.e("PurchaseErrorHandler", "code=" + code + " msg=" + msg + " purchaseInfo=" + purchaseInfo);
    }
}
