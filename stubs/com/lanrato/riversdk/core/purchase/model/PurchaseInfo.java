/* Stand-in for the River SDK's PurchaseInfo (outside code): one purchase the game asked for. */
package com.lanrato.riversdk.core.purchase.model;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PurchaseInfo implements Serializable {
    /** The keys of the game's purchase Bundle (purchaseType, 1 or 2, is an int there). */
    public static final String[] KEYS = {"purchaseType", "serverId", "roleId", "roleName", "roleLevel", "productId",
            "cpOrderId", "cpProductId", "tagCurrency", "tagMoney", "productDesc", "remark"};
    private final HashMap<String, String> values = new HashMap<>();

    public PurchaseInfo(Bundle bundle) {
        for (String key : KEYS) {
            Object value = bundle.get(key);
            values.put(key, value == null ? "" : String.valueOf(value));
        }
        values.put("channelSource", "sdk");
    }

    /** The value of a key of KEYS, or channelSource; "" when none. */
    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void set(String key, String value) {
        values.put(key, value == null ? "" : value);
    }

    public String getProductId() {
        return get("productId");
    }

    public void setChannelSource(String channelSource) {
        set("channelSource", channelSource);
    }

    /** Every value, as the purchase requests send them. */
    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
