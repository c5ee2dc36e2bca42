/*
 * Stand-in for the River SDK's PurchaseManager (outside code): product details from the Google
 * Play billing stand-in, and purchases that the flavour's purchase business runs on
 * PurchaseActivity.
 */
package com.lanrato.riversdk.core.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.core.api.BaseSDKApi;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.purchase.billing.GooglePlayBilling;
import com.lanrato.riversdk.core.purchase.business.PurchaseBusiness;
import com.lanrato.riversdk.core.purchase.callback.PurchaseResultListener;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseManager {
    private final BaseSDKApi api;
    private PurchaseBusiness business;

    public PurchaseManager(BaseSDKApi api) {
        this.api = api;
    }

    /** Starts with the flavour's business; a role report brings the next one. */
    public void init(Context context) {
        business = api.createPurchaseBusiness("1");
    }

    public void setRoleInfo(Activity activity, String serverCode, String roleId, String roleName, PurchaseBusiness business) {
        business.setRoleInfo(serverCode, roleId, roleName);
        this.business = business;
    }

    /** callback gets (1, productId → {id, price, currency, title}) for the ids the store knows, or (0, {msg}). */
    public void requestSkuDetail(Activity activity, int skuType, List<String> productIds, final SDKCallback callback) {
        GooglePlayBilling.queryProducts(productIds, new PurchaseResultListener<List<PurchaseProductDetails>>() {
            @Override
            public void onSuccess(List<PurchaseProductDetails> products) {
                Map<String, String> details = new HashMap<>();
                for (PurchaseProductDetails product : products) {
                    details.put(product.getProductId(), product.toJson());
                }
                callback.onResult(1, details);
            }

            @Override
            public void onFailed(int code, String msg) {
                Map<String, String> result = new HashMap<>();
                result.put("msg", msg);
                callback.onResult(0, result);
            }
        });
    }

    /** Opens the purchase screen, which runs the purchase of bundle (keys: PurchaseInfo.KEYS). */
    public void purchase(Activity activity, Bundle bundle, int errDialogThemeColor, SDKCallback callback) {
        PurchaseActivity.start(activity, bundle, business, errDialogThemeColor, callback);
    }
}
