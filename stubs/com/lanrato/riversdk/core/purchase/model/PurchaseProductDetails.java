/* Stand-in for the River SDK's PurchaseProductDetails (outside code): a store product. */
package com.lanrato.riversdk.core.purchase.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseProductDetails {
    private final String productId;
    private final String price;
    private final String currency;
    private final String title;

    public PurchaseProductDetails(String productId, String price, String currency, String title) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    /** {id, price, currency, title}, as the game reads a product. */
    public String toJson() {
        try {
            return new JSONObject().put("id", productId).put("price", price).put("currency", currency).put("title", title).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
