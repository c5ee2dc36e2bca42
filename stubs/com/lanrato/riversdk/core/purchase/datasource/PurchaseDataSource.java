/* Stand-in for the River SDK's PurchaseDataSource (outside code): the server calls of a flavour's purchases. */
package com.lanrato.riversdk.core.purchase.datasource;

import android.app.Activity;
import android.os.Bundle;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.purchase.business.AbstractPurchaseBusiness;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import java.util.Map;
import org.json.JSONObject;

public interface PurchaseDataSource {
    void requestThirdPaymentStatus(Activity activity, PurchaseInfo purchaseInfo, ResponseCallback<JSONObject> callback);

    void requestOrderId(Activity activity, PurchaseInfo purchaseInfo, PurchaseProductDetails details, Bundle bundle, AbstractPurchaseBusiness.OrderIdCallback callback);

    void requestDeliver(Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle, AbstractPurchaseBusiness.DeliverCallback callback);

    Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle);

    String getDeliverURL(PlatformInfo.Platform channel);
}
