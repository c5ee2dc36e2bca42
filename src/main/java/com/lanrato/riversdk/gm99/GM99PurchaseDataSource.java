/*
 * Sends GM99 payment requests to one pay host through HttpRequestManager. Each public request
 * method builds a parameter map and passes it to request, which turns it into a Bundle, adds
 * userId, token and gameCode, and sends it with the caller's callback. Store delivery always
 * targets Google Play, with its URL and parameters from getDeliverURL and getDeliverParams.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.net.HttpRequestManager;
import com.lanrato.riversdk.core.purchase.business.AbstractPurchaseBusiness;
import com.lanrato.riversdk.core.purchase.datasource.PurchaseDataSource;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import com.lanrato.riversdk.core.purchase.storage.PurchaseStorage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * GM99 purchase server calls: third-party payment status, SDK order ids and store delivery. Each
 * request carries the session (userId, token) and the gameCode.
 */
public class GM99PurchaseDataSource implements PurchaseDataSource {

    /**
     * Every endpoint is this host plus a path, such as "order" or "deliver/google_play".
     */
    private static final String PAY_HOST = "https://pay-api.example/";

    public GM99PurchaseDataSource(PurchaseStorage purchaseStorage) {
    }

    @Override
    public void requestThirdPaymentStatus(Activity activity, PurchaseInfo purchaseInfo, ResponseCallback<JSONObject> callback) {
        request(activity, PAY_HOST + "third_payment_status", purchaseInfo.toMap(), callback);
    }

    @Override
    public void requestOrderId(Activity activity, PurchaseInfo purchaseInfo, PurchaseProductDetails details, Bundle bundle,
                               AbstractPurchaseBusiness.OrderIdCallback callback) {
        // price and currency from the product details are added to the purchase fields, and each
        // replaces any key of the same name from toMap.
        Map<String, String> params = purchaseInfo.toMap();
        params.put("price", details.getPrice());
        params.put("currency", details.getCurrency());
        request(activity, PAY_HOST + "order", params, callback);
    }

    @Override
    public void requestDeliver(Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle,
                               AbstractPurchaseBusiness.DeliverCallback callback) {
        // The channel is fixed here, which gives PAY_HOST + "deliver/google_play".
        request(activity, getDeliverURL(PlatformInfo.Platform.GOOGLE_PLAY), getDeliverParams(purchaseInfo, storePurchaseData, bundle), callback);
    }

    @Override
    public Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        // orderId and storeOrderId are read from the store data, while cpOrderId comes from the
        // purchase info instead.
        params.put("orderId", storePurchaseData.getSdkOrderId());
        params.put("productId", storePurchaseData.getProductId());
        params.put("purchaseToken", storePurchaseData.getPurchaseToken());
        params.put("storeOrderId", storePurchaseData.getStoreOrderId());
        params.put("cpOrderId", purchaseInfo.get("cpOrderId"));
        return params;
    }

    @Override
    public String getDeliverURL(PlatformInfo.Platform channel) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so GOOGLE_PLAY
        // always becomes "google_play".
        return PAY_HOST + "deliver/" + channel.name().toLowerCase(Locale.ROOT);
    }

    private static void request(Context context, String url, Map<String, String> params, ResponseCallback<JSONObject> callback) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        // These three fields are written after the caller's params, so they replace any params
        // with the same keys.
        bundle.putString("userId", UserInformation.getInstance().getUserId());
        bundle.putString("token", UserInformation.getInstance().getToken());
        bundle.putString("gameCode", SDKInformation.getInstance().getSDKConfig().getStringData("GAMECODE"));
        HttpRequestManager.getInstance().request(context, url, bundle, callback);
    }
}
