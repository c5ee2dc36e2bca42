/* Stand-in for the River SDK's StorePurchaseData (outside code): a purchase the store completed. */
package com.lanrato.riversdk.core.purchase.model;

public class StorePurchaseData {
    private final String productId;
    private final String sdkOrderId;
    private final String purchaseToken;
    private final String storeOrderId;

    public StorePurchaseData(String productId, String sdkOrderId, String purchaseToken, String storeOrderId) {
        this.productId = productId;
        this.sdkOrderId = sdkOrderId;
        this.purchaseToken = purchaseToken;
        this.storeOrderId = storeOrderId;
    }

    public String getProductId() {
        return productId;
    }

    /** The SDK order the purchase was made for. */
    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getStoreOrderId() {
        return storeOrderId;
    }
}
