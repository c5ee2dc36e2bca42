/* Stand-in for the River SDK's PurchaseManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.lanrato.riversdk.core.api.BaseSDKApi;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.purchase.business.PurchaseBusiness;
import java.util.List;

public class PurchaseManager {
    public PurchaseManager(BaseSDKApi api) {
    }

    public void init(Context context) {
    }

    public void setRoleInfo(Activity activity, String serverCode, String roleId, String roleName, PurchaseBusiness business) {
    }

    public void requestSkuDetail(Activity activity, int skuType, List<String> productIds, SDKCallback callback) {
    }

    public void purchase(Activity activity, Bundle bundle, int errDialogThemeColor, SDKCallback callback) {
    }
}
