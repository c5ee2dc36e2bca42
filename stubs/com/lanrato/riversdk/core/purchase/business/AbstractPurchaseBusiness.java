/* Stand-in for the River SDK's AbstractPurchaseBusiness (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.business;

import android.app.Activity;
import android.os.Bundle;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.purchase.callback.PurchaseResultListener;
import com.lanrato.riversdk.core.purchase.datasource.PurchaseDataSource;
import com.lanrato.riversdk.core.purchase.model.DeliverResult;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.SDKOrderInfo;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import com.lanrato.riversdk.core.purchase.storage.PurchaseStorage;
import java.util.Map;

public abstract class AbstractPurchaseBusiness implements PurchaseBusiness {
    protected PurchaseStorage purchaseStorage = new PurchaseStorage();
    protected PurchaseDataSource purchaseDataSource;

    public abstract void contactCS(Activity activity);

    public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo, SDKCallback callback);

    public abstract void getThirdPaymentStatus(Activity activity, PurchaseInfo purchaseInfo);

    public abstract void showChooseRechargeModeDialog(Activity activity, PurchaseInfo purchaseInfo, SDKCallback callback);

    public abstract void getSDKOrderId(Activity activity, PurchaseInfo purchaseInfo, PurchaseProductDetails purchaseProductDetails, Bundle bundle, PurchaseResultListener<SDKOrderInfo> listener);

    public abstract void deliver(Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle, PurchaseResultListener<DeliverResult> listener);

    public abstract Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle);

    public abstract Map<String, String> getDeliverParamsForOrder(SDKOrderInfo orderInfo, StorePurchaseData storePurchaseData);

    public abstract String getDeliverURL(PlatformInfo.Platform channel);

    public abstract String getPurchaseViewClassPath();

    protected void preparePurchaseInfo(Activity activity, PurchaseInfo purchaseInfo) {
    }

    protected boolean shouldSkipPaymentChoice(PurchaseInfo purchaseInfo) {
        return false;
    }

    protected void startGooglePlayPurchase(Activity activity, PurchaseInfo purchaseInfo) {
    }

    protected void callbackFailed(PurchaseInfo purchaseInfo, int code, String msg, SDKCallback callback) {
    }

    protected void callbackInterrupted(PurchaseInfo purchaseInfo, int code, String msg, SDKCallback callback) {
    }

    protected PurchaseInfo toPurchaseInfo(SDKOrderInfo orderInfo) {
        return null;
    }

    public class OrderIdCallback {
        public OrderIdCallback(PurchaseInfo purchaseInfo, PurchaseProductDetails details, PurchaseResultListener<SDKOrderInfo> listener) {
        }
    }

    public class DeliverCallback {
        public DeliverCallback(PurchaseResultListener<DeliverResult> listener) {
        }
    }
}
