/*
 * Implements the purchase flow, choosing between a Google Play purchase and a third-party web
 * payment. An anonymous, unbound account must be bound first: bind info is requested and, on
 * success, the user is marked bound and purchase runs again, while a 90001 failure shows an
 * upgrade dialog. Otherwise the callback is parked in waitingCallback and the third-party payment
 * status is requested; every answer stores a flag in purchaseStorage, after which
 * choosePaymentMode shows the choice dialog or starts Google Play. Order ids and delivery are
 * delegated to the data source built in the constructor.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.OnBtnClickListener;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.login.view.UpdateDialog;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.purchase.business.AbstractPurchaseBusiness;
import com.lanrato.riversdk.core.purchase.business.PurchaseErrorHandler;
import com.lanrato.riversdk.core.purchase.callback.PurchaseResultListener;
import com.lanrato.riversdk.core.purchase.listener.ThirdPaymentListener;
import com.lanrato.riversdk.core.purchase.model.DeliverResult;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.SDKOrderInfo;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;
import com.lanrato.riversdk.gm99.PushApi;
import com.lanrato.riversdk.gm99.WebIntentFactory;
import com.lanrato.riversdk.gm99.purchase.view.GM99ThirdPaymentDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * GM99购买业务实现类
 */
public class GM99PurchaseBusiness extends AbstractPurchaseBusiness {

    private static final String TAG = "GM99PurchaseBusinessImp";

    /** The callback of the purchase whose payment path waits for the third-party payment status. */
    private SDKCallback waitingCallback;

    /**
     * The data source is built around the purchaseStorage inherited from the base class, the same
     * object whose binding and third-payment flags this class sets.
     */
    public GM99PurchaseBusiness() {
        purchaseDataSource = new GM99PurchaseDataSource(purchaseStorage);
    }

    /**
     * 联系客服
     *
     * @param activity
     */
    @Override
    public void contactCS(Activity activity) {
        // Builds the auto-chat URL with no extra bundle and opens it through WebViewUtil directly
        // rather than through WebIntentFactory.
        LogHelper.d("GM99PurchaseBusinessImpl", "contactCS activity=" + activity);
        // 拼接url
        String url = WebIntentFactory.buildUrl(activity, WebViewUtil.WebType.AUTOCHAT, null);
        // 打开webview
        WebViewUtil.openWebView(activity, url);
    }

    /**
     * 提升账号弹框
     *
     * @param activity
     * @param purchaseInfo
     */
    private void showUpgradeDialog(Activity activity, PurchaseInfo purchaseInfo, SDKCallback callback) {
        LogHelper.d("GM99PurchaseBusinessImpl", "showUpgradeDialog activity=" + activity + " purchaseInfo=" + purchaseInfo + " callback=" +
            callback);
        // The cancel-text string is both the dialog's cancel label and the message passed to the
        // callback from either button.
        String androidTitle = activity.getString(ResourceUtils.getStringId(activity, "a1_sdk_cancel_text"));
        String androidEnsure = activity.getString(ResourceUtils.getStringId(activity, "a1_sdk_confirm"));
        String androidContent = activity.getString(ResourceUtils.getStringId(activity, "a1_dialog_upgrade_account"));
        androidContent = activity.getString(ResourceUtils.getStringId(activity, "a1_dialog_upgrade_info"));
        OnBtnClickListener onBtnClickListener = new OnBtnClickListener() {

            // Confirm ends the purchase as interrupted with code -1 before it opens the account
            // upgrade page; cancel ends it as failed with the same code.
            @Override
            public void onConfirm() {
                // 升级账号
                callbackInterrupted(purchaseInfo, -1, androidTitle, callback);
                WebIntentFactory.openWebView(activity, WebViewUtil.WebType.UPDATE, null);
            }

            @Override
            public void onCancel() {
                callbackFailed(purchaseInfo, -1, androidTitle, callback);
            }
        };
        new UpdateDialog.Builder()
            .setCancelText(androidTitle)
            .setComfirmText(androidEnsure)
            .setContent(androidContent)
            .setOnBtnClickListener(onBtnClickListener)
            .build(activity).show();
    }

    /**
     * 处理用户升级
     *
     * @param activity
     * @param purchaseInfo
     * @param callback
     */
    private void handleUserUpgrade(final Activity activity, final PurchaseInfo purchaseInfo,
        final SDKCallback callback) {
        LogHelper.d("GM99PurchaseBusinessImpl", "handleUserUpgrade activity=" + activity + " purchaseInfo=" + purchaseInfo + " callback=" +
            callback);

        PushApi.requestBindInfo(activity, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                LogHelper.i(TAG, "sqSDKInAppPurchase bind success!");

                // The user is marked bound and the binding account name is stored, so the second
                // call to purchase passes the bind check and moves on to the payment-status
                // request.
                UserInformation.getInstance().setBind(true);
                // 获取当前已注册的账号名
                String bindingAccount = data.optString("BINDING_USER");
                // 更新绑定账号名
                UserInformation.getInstance().setBindingUser(bindingAccount);

                purchase(activity, purchaseInfo, callback);
            }

            @Override
            public void onError(int statusCode, String msg) {
                LogHelper.e(TAG, "sqSDKInAppPurchase request user bind info fail! net error=" + msg);

                // A network-level error ends the purchase as failed with code 0 and a prefixed
                // message; for example, timeout becomes [10001]timeout.
                msg = "[10001]" + msg;
                callbackFailed(purchaseInfo, 0, msg,
                        callback);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogHelper.w(TAG, "sqSDKInAppPurchase bind failed!");

                // Status 90001 marks the account as not bound and asks the user to upgrade; any
                // other failure status ends the purchase as failed with code 0 and the server's
                // message.
                if (statusCode == 90001) {
                    UserInformation.getInstance().setBind(false);

                    showUpgradeDialog(activity, purchaseInfo, callback);
                } else {

                    callbackFailed(purchaseInfo, 0, errorMsg,
                            callback);
                }
            }
        });

    }

    /**
     * 购买(google play or third pament)
     *
     * @param activity
     * @param purchaseInfo
     * @param callback
     */
    @Override
    public void purchase(Activity activity, final PurchaseInfo purchaseInfo, final SDKCallback callback) {
        LogHelper.d("GM99PurchaseBusinessImpl", "purchase activity=" + activity + " purchaseInfo=" + purchaseInfo + " callback=" + callback);

        // preparePurchaseInfo runs on every entry, including the second call made after a
        // successful bind check.
        preparePurchaseInfo(activity, purchaseInfo);

        // 匿名且未绑定的账号需要先升级账号才能充值
        if (UserInformation.getInstance().getUserType() == UserType.ANYNOMOUS_TYPE
                && !UserInformation.getInstance().isBind()) {
            LogHelper.i(TAG, "sqSDKInAppPurchase userType:"
                    + UserInformation.getInstance().getUserType() + " isBind:"
                    + UserInformation.getInstance().isBind());

            // The binding state is recorded in purchaseStorage before the bind info request
            // starts.
            purchaseStorage.setBindingState(activity, true);
            handleUserUpgrade(activity, purchaseInfo, callback);
        } else {
            // The payment path is chosen once the status request has answered (choosePaymentMode).
            waitingCallback = callback;
            // waitingCallback must be set first because choosePaymentMode, run from the status
            // request's callback, reads it; it holds only one callback, so a later purchase that
            // reaches this point replaces it.
            getThirdPaymentStatus(activity, purchaseInfo);
        }

    }

    /**
     * 区分google play 和第三方支付, with the status that the server has just stored
     *
     * @param activity
     * @param purchaseInfo
     */
    private void choosePaymentMode(Activity activity, PurchaseInfo purchaseInfo) {
        // The publish platform falls back to googlePlay when the config gives no value.
        String googlePlay = SDKInformation.getInstance().getPublishConfig().getStringData("RiverSDK.PublishPlatform",
            "googlePlay");
        boolean isGmStore = purchaseStorage.isThirdPaymentOpen(activity);
        // The choice dialog appears unless shouldSkipPaymentChoice returns true, and then only if
        // the stored third-payment flag is true or the platform is not googlePlay; for example,
        // platform googlePlay with a failed status request goes straight to Google Play.
        if (!shouldSkipPaymentChoice(purchaseInfo) && (isGmStore || !"googlePlay".equals(googlePlay))) {
            LogHelper.i(TAG, "sqSDKInAppPurchase googlePlay:" + googlePlay);
            showChooseRechargeModeDialog(activity, purchaseInfo, waitingCallback);
        } else {
            startGooglePlayPurchase(activity, purchaseInfo);
        }

    }

    /**
     * 从服务器获取充值方式
     *
     * @param activity
     * @param purchaseInfo
     */
    @Override
    public void getThirdPaymentStatus(final Activity activity, final PurchaseInfo purchaseInfo) {
        LogHelper.d("GM99PurchaseBusinessImpl", "getThirdPaymentStatus activity=" + activity + " purchaseInfo=" + purchaseInfo);
        // The stored flag records only whether the status request succeeded, and the returned JSON
        // is never read; every outcome ends in choosePaymentMode, so a failed request still leads
        // to a payment path.
        purchaseDataSource.requestThirdPaymentStatus(activity, purchaseInfo, new ResponseCallback<JSONObject>() {
            @Override
            public void onError(int errorCode, String msg) {
                purchaseStorage.setThirdPaymentOpen(activity, false);

                // Only the error path also passes the code and message to PurchaseErrorHandler
                // before the payment path is chosen.
                PurchaseErrorHandler.handle(purchaseInfo, errorCode, msg);
                choosePaymentMode(activity, purchaseInfo);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                purchaseStorage.setThirdPaymentOpen(activity, false);
                choosePaymentMode(activity, purchaseInfo);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                purchaseStorage.setThirdPaymentOpen(activity, true);
                choosePaymentMode(activity, purchaseInfo);
            }
        });
    }

    /**
     * 选择充值模式
     *
     * @param activity
     * @param purchaseInfo
     * @param callback
     */
    @Override
    public void showChooseRechargeModeDialog(Activity activity, final PurchaseInfo purchaseInfo,
        final SDKCallback callback) {
        LogHelper.d("GM99PurchaseBusinessImpl", "showChooseRechargeModeDialog activity=" + activity + " purchaseInfo=" + purchaseInfo +
            " callback=" + callback);
        GM99ThirdPaymentDialog dialog = new GM99ThirdPaymentDialog(activity, new ThirdPaymentListener() {
            @Override
            public void onGooglePlayPayment() {
                // The Google Play choice tracks the pick, sets the channel source to thirdPage and
                // starts the store purchase; the callback is not called in this branch.
                RiverDataMonitor.getInstance().trackConcretePurchase(purchaseInfo, "google");

                //更新SDK渠道
                purchaseInfo.setChannelSource("thirdPage");
                startGooglePlayPurchase(activity, purchaseInfo);
            }

            @Override
            public void onCancel() {
                // Cancel ends the purchase as failed with code -1 and the cancel text.
                String msg = activity.getString(ResourceUtils.getStringId
                    (activity, "a1_sdk_cancel_text"));
                callbackFailed(purchaseInfo,
                    -1, msg, callback);
            }

            @Override
            public void onThridPayment() {
                // The third-party choice first ends the purchase as interrupted with code 20070,
                // then tracks it and opens the recharge URL built from the serialized purchase
                // info.
                String msg = activity.getString(ResourceUtils.getStringId(activity, "r1_thrid_payment_close"));
                callbackInterrupted(purchaseInfo, 20070,
                        msg, callback);

                RiverDataMonitor.getInstance().trackConcretePurchase(purchaseInfo, "third_part");
                // 1 拼接 Url 所需内容
                Bundle bundle = new Bundle();
                bundle.putSerializable("purchase_info", purchaseInfo);

                // 2 拼接url
                String url = WebIntentFactory.buildUrl(activity, WebViewUtil.WebType.RECHARGE, bundle);
                // 3 打开webview
                WebIntentFactory.openUrl(activity, url);
            }
        });
        dialog.show();

    }

    /**
     * 获取sdk订单号
     *
     * @param activity
     * @param purchaseInfo
     * @param listener
     */
    @Override
    public void getSDKOrderId(Activity activity, PurchaseInfo purchaseInfo,
        PurchaseProductDetails purchaseProductDetails, Bundle bundle
        , final PurchaseResultListener<SDKOrderInfo> listener) {
        LogHelper.d("GM99PurchaseBusinessImpl", "getSDKOrderId activity=" + activity + " purchaseInfo=" + purchaseInfo + " productDetails=" +
            purchaseProductDetails + " ext=" + bundle + " listener=" + listener);

        // The data source's answer goes to an OrderIdCallback that holds the purchase info, the
        // product details and the listener.
        purchaseDataSource.requestOrderId(activity, purchaseInfo, purchaseProductDetails, bundle, new OrderIdCallback
            (purchaseInfo, purchaseProductDetails, listener));

    }

    /**
     * 发货
     *
     * @param activity
     * @param purchaseInfo
     * @param listener
     */
    @Override
    public void deliver(final Activity activity, PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData
        , Bundle bundle, final PurchaseResultListener<DeliverResult> listener) {
        LogHelper.d("GM99PurchaseBusinessImpl", "deliver activity=" + activity + " purchaseInfo=" + purchaseInfo
                + " storePurchaseData=" + storePurchaseData
                + " ext=" + bundle
                + " listener=" + listener);
        // The delivery answer goes through a DeliverCallback wrapping the listener.
        purchaseDataSource.requestDeliver(activity, purchaseInfo,storePurchaseData, bundle, new DeliverCallback(listener));
    }

    @Override
    public Map<String, String> getDeliverParams(PurchaseInfo purchaseInfo, StorePurchaseData storePurchaseData, Bundle bundle) {
        LogHelper.d("GM99PurchaseBusinessImpl", "getDeliverParams purchaseInfo=" + purchaseInfo
                + " storePurchaseData=" + storePurchaseData
                + " ext=" + bundle);
        // Delivery parameters come straight from the data source; this override only adds logging.
        return purchaseDataSource.getDeliverParams(purchaseInfo, storePurchaseData, bundle);
    }

    /**
     * 获取发货需要的参数
     *
     * @param orderInfo
     * @param storePurchaseData
     * @return
     */
    @Override
    public Map<String, String> getDeliverParamsForOrder(SDKOrderInfo orderInfo, StorePurchaseData storePurchaseData) {
        LogHelper.d("GM99PurchaseBusinessImpl", "getDeliverParams orderInfo=" + orderInfo + " storePurchaseData=" + storePurchaseData);
        // The order record is converted with toPurchaseInfo and passed on with no extra bundle, so
        // both delivery-parameter entry points end in the same data-source call.
        return getDeliverParams(toPurchaseInfo(orderInfo), storePurchaseData, null);
    }

    @Override
    public String getDeliverURL(PlatformInfo.Platform channel) {
        LogHelper.d("GM99PurchaseBusinessImpl", "getDeliverURL platform=" + channel);
        // The data source chooses the delivery endpoint for the given store channel.
        return purchaseDataSource.getDeliverURL(channel);
    }

    @Override
    public String getPurchaseViewClassPath() {
        LogHelper.d("GM99PurchaseBusinessImpl", "getPurchaseViewClassPath");
        // The class name is a plain string, so the compiler will not catch it if that view class
        // is moved or renamed, and it must be updated here by hand.
        return "com.lanrato.riversdk.gm99.purchase.view.GM99PurchaseView";
    }
}
