/*
 * Stand-in for the River SDK's AbstractPurchaseBusiness (outside code): the purchase flow that a
 * flavour fills in. Google Play goes through the billing stand-in, the order and the delivery
 * through the flavour's data source; the result reaches the game once, a failure also with the
 * purchase error dialog, and then the purchase screen closes.
 */
package com.lanrato.riversdk.core.purchase.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.dialog.ErrorDialogConfig;
import com.lanrato.riversdk.core.purchase.billing.GooglePlayBilling;
import com.lanrato.riversdk.core.purchase.callback.PurchaseResultListener;
import com.lanrato.riversdk.core.purchase.datasource.PurchaseDataSource;
import com.lanrato.riversdk.core.purchase.model.DeliverResult;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.SDKOrderInfo;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import com.lanrato.riversdk.core.purchase.storage.PurchaseStorage;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPurchaseBusiness implements PurchaseBusiness {
    private static final String TAG = "AbstractPurchaseBusiness";
    protected PurchaseStorage purchaseStorage = new PurchaseStorage();
    protected PurchaseDataSource purchaseDataSource;
    private String serverId = "";
    private String roleId = "";
    private String roleName = "";
    private Activity activity;
    private SDKCallback callback;
    private int errDialogThemeColor;

    public abstract void contactCS(Activity activity);

    public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo, SDKCallback callback);

    public abstract void getThirdPaymentStatus(Activity activity, PurchaseInfo purchaseInfo);

    public abstract void showChooseRechargeModeDialog(Activity activity, PurchaseInfo purchaseInfo, SDKCallback callback);

    public abstract void getSDKOrderId(Activity activity, PurchaseInfo purchaseInfo, PurchaseProductDetails purchaseProductDetails, Bundle bundle, PurchaseResultListener<SDKOrderInfo> listener);

    public abstract void deliver(Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle, PurchaseResultListener<DeliverResult> listener);

    public abstract Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle);

    public abstract Map<String, String> getDeliverParamsForOrder(SDKOrderInfo orderInfo, StorePurchaseData storePurchaseData);

    public abstract String getDeliverURL(PlatformInfo.Platform channel);

    @Override
    public void setRoleInfo(String serverId, String roleId, String roleName) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    @Override
    public void startPurchase(Activity activity, PurchaseInfo purchaseInfo, int errDialogThemeColor, SDKCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.errDialogThemeColor = errDialogThemeColor;
        purchase(activity, purchaseInfo, callback);
    }

    /** A purchase that names no role is made for the role the game reported. */
    protected void preparePurchaseInfo(Activity activity, PurchaseInfo purchaseInfo) {
        if (purchaseInfo.get("roleId").isEmpty()) {
            purchaseInfo.set("serverId", serverId);
            purchaseInfo.set("roleId", roleId);
            purchaseInfo.set("roleName", roleName);
        }
    }

    protected boolean shouldSkipPaymentChoice(PurchaseInfo purchaseInfo) {
        return false;
    }

    /** The store's product, the server's order, the store's purchase, then the server's delivery. */
    protected void startGooglePlayPurchase(final Activity activity, final PurchaseInfo purchaseInfo) {
        GooglePlayBilling.queryProducts(Collections.singletonList(purchaseInfo.getProductId()), new Step<List<PurchaseProductDetails>>(purchaseInfo) {
            @Override
            public void onSuccess(List<PurchaseProductDetails> products) {
                if (products.isEmpty()) {
                    onFailed(GooglePlayBilling.ITEM_UNAVAILABLE, ResourceUtils.getString(activity, "a1_purchase_item_unavailable"));
                    return;
                }
                final PurchaseProductDetails product = products.get(0);
                getSDKOrderId(activity, purchaseInfo, product, null, new Step<SDKOrderInfo>(purchaseInfo) {
                    @Override
                    public void onSuccess(SDKOrderInfo order) {
                        GooglePlayBilling.launchPurchase(product, order.getOrderId(), new Step<StorePurchaseData>(purchaseInfo) {
                            @Override
                            public void onSuccess(StorePurchaseData storePurchaseData) {
                                deliver(activity, purchaseInfo, storePurchaseData, null, new Step<DeliverResult>(purchaseInfo) {
                                    @Override
                                    public void onSuccess(DeliverResult result) {
                                        LogHelper.i(TAG, "delivered order " + result.getOrderId());
                                        end(1, "productId", result.getProductId(), callback, false);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    protected void callbackFailed(PurchaseInfo purchaseInfo, int code, String msg, SDKCallback callback) {
        LogHelper.w(TAG, "failed code=" + code + " msg=" + msg + " purchaseInfo=" + purchaseInfo);
        // -1 is the player's own cancel, which is no error to show
        end(code, "msg", msg, callback, code != -1 && !ErrorDialogConfig.isHideErrorDialog());
    }

    protected void callbackInterrupted(PurchaseInfo purchaseInfo, int code, String msg, SDKCallback callback) {
        LogHelper.i(TAG, "interrupted code=" + code + " msg=" + msg + " purchaseInfo=" + purchaseInfo);
        end(code, "msg", msg, callback, false);
    }

    protected PurchaseInfo toPurchaseInfo(SDKOrderInfo orderInfo) {
        return orderInfo.getPurchaseInfo();
    }

    /** Gives the game its result, then closes the purchase screen (after the error dialog, if shown). */
    private void end(int code, String key, String value, SDKCallback callback, boolean showError) {
        Map<String, String> result = new HashMap<>();
        result.put(key, value);
        callback.onResult(code, result);
        if (!showError) {
            activity.finish();
            return;
        }
        final Activity screen = activity;
        AlertDialog dialog = new AlertDialog.Builder(screen)
                .setTitle(ResourceUtils.getString(screen, "a1_purchase_error_title"))
                .setMessage(value)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(ResourceUtils.getString(screen, "a1_purchase_contact_cs"), (d, which) -> contactCS(screen))
                .setOnDismissListener(d -> screen.finish())
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(errDialogThemeColor);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(errDialogThemeColor);
    }

    /** A step of the Google Play purchase; its failure ends the purchase. */
    private abstract class Step<T> implements PurchaseResultListener<T> {
        private final PurchaseInfo purchaseInfo;

        Step(PurchaseInfo purchaseInfo) {
            this.purchaseInfo = purchaseInfo;
        }

        @Override
        public void onFailed(int code, String msg) {
            callbackFailed(purchaseInfo, code, msg, callback);
        }
    }

    /** A server answer for a step: a refusal or no answer fails the step. */
    abstract static class Reply<T> implements ResponseCallback<JSONObject> {
        final PurchaseResultListener<T> listener;

        Reply(PurchaseResultListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int code, String msg) {
            listener.onFailed(code, msg);
        }

        @Override
        public void onFailure(int code, String msg) {
            listener.onFailed(code, msg);
        }
    }

    /** Turns the server's order answer ({orderId}) into the order for the purchase. */
    public static class OrderIdCallback extends Reply<SDKOrderInfo> {
        private final PurchaseInfo purchaseInfo;

        public OrderIdCallback(PurchaseInfo purchaseInfo, PurchaseProductDetails details, PurchaseResultListener<SDKOrderInfo> listener) {
            super(listener);
            this.purchaseInfo = purchaseInfo;
        }

        @Override
        public void onSuccess(int code, JSONObject data) {
            listener.onSuccess(new SDKOrderInfo(data.optString("orderId"), purchaseInfo));
        }
    }

    /** Turns the server's delivery answer ({orderId, productId}) into the delivery result. */
    public static class DeliverCallback extends Reply<DeliverResult> {
        public DeliverCallback(PurchaseResultListener<DeliverResult> listener) {
            super(listener);
        }

        @Override
        public void onSuccess(int code, JSONObject data) {
            listener.onSuccess(new DeliverResult(data.optString("orderId"), data.optString("productId")));
        }
    }
}
