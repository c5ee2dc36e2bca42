package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.os.Bundle;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.purchase.business.AbstractPurchaseBusiness;
import com.lanrato.riversdk.core.purchase.datasource.PurchaseDataSource;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import com.lanrato.riversdk.core.purchase.storage.PurchaseStorage;
import java.util.Map;
import org.json.JSONObject;

public class GM99PurchaseDataSource implements PurchaseDataSource {
    public GM99PurchaseDataSource(PurchaseStorage purchaseStorage) {
    }

    @Override
    public void requestThirdPaymentStatus(Activity activity, PurchaseInfo purchaseInfo, ResponseCallback<JSONObject> callback) {
    }

    @Override
    public void requestOrderId(Activity activity, PurchaseInfo purchaseInfo, PurchaseProductDetails details, Bundle bundle, AbstractPurchaseBusiness.OrderIdCallback callback) {
    }

    @Override
    public void requestDeliver(Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle, AbstractPurchaseBusiness.DeliverCallback callback) {
    }

    @Override
    public Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle) {
        return null;
    }

    @Override
    public String getDeliverURL(PlatformInfo.Platform channel) {
        return null;
    }
}
