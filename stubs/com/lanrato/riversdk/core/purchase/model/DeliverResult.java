/* Stand-in for the River SDK's DeliverResult (outside code): what the server delivered. */
package com.lanrato.riversdk.core.purchase.model;

public class DeliverResult {
    private final String orderId;
    private final String productId;

    public DeliverResult(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
