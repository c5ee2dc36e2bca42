/* Stand-in for the River SDK's SDKOrderInfo (outside code): the order the server issued for a purchase. */
package com.lanrato.riversdk.core.purchase.model;

public class SDKOrderInfo {
    private final String orderId;
    private final PurchaseInfo purchaseInfo;

    public SDKOrderInfo(String orderId, PurchaseInfo purchaseInfo) {
        this.orderId = orderId;
        this.purchaseInfo = purchaseInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }
}
