/* Stand-in for the River SDK's PurchaseErrorHandler (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.business;

import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;

public class PurchaseErrorHandler {
    public static void handle(PurchaseInfo purchaseInfo, int code, String msg) {
    }
}
