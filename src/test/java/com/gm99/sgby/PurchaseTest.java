/*
 * Exercises purchases and product lookups through rsdkBridge. Each test logs in on the login
 * screen and calls billing through buy, which builds the PurchaseActivity that billing starts; the
 * test then answers the dialogs it shows and checks the text of nativeSDKPayCallBack. The fields
 * carry state from buy to click: screen is the purchase activity just built, and before is the
 * dialog that was latest before the purchase, so click waits for a newer one.
 * GooglePlayBilling.payNext and failNext are set before the call they are meant to affect.
 */
package com.gm99.sgby;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrato.riversdk.core.login.activity.SDKLoginActivity;
import com.lanrato.riversdk.core.purchase.PurchaseActivity;
import com.lanrato.riversdk.core.purchase.billing.GooglePlayBilling;

import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends GameTest {
    /**
     * The PurchaseActivity built by the latest buy; the paid test checks that it is finishing.
     */
    private Activity screen;
    /**
     * Compared by reference in click, so a dialog still showing from an earlier purchase is not
     * clicked again.
     */
    private Dialog before;

    @Test
    public void productDetailsComeFromTheStore() throws Exception {
        login(false);
        // Ids are joined by '#'; an unknown id in the list does not stop the success callback.
        rsdkBridge.reqSkuDetail("sgby_gem_60#no_such_item");
        await("nativeSDKSkuDetailSuc");
        JSONObject gem = new JSONObject(rsdkBridge.getSkuInfoByID("sgby_gem_60"));
        assertEquals("0.99 USD 60 Gems", gem.getString("price") + " " + gem.getString("currency") + " " + gem.getString("title"));
        // An id that the store did not return gives an empty string, not JSON.
        assertEquals("", rsdkBridge.getSkuInfoByID("no_such_item"));

        // The test expects the message given here to come back as the fail callback's argument.
        GooglePlayBilling.failNext("Billing service unavailable");
        rsdkBridge.reqSkuDetail("sgby_gem_60");
        assertEquals("nativeSDKSkuDetailFail(Billing service unavailable)", await("nativeSDKSkuDetailFail"));
    }

    @Test
    public void aPaidPurchaseIsOrderedAndDelivered() {
        login(false);
        GooglePlayBilling.payNext();
        buy("sgby_gem_60", "s1", "USD");
        // A paid purchase reports the product id itself as the callback text.
        assertEquals("nativeSDKPayCallBack(sgby_gem_60)", await("nativeSDKPayCallBack"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChoiceDialogFollowsTheServersStatus() {
        login(false);
        // the server says third-party payment is open for TWD: even the first purchase offers the choice
        buy("sgby_gem_330", "s1", "TWD");
        // The Google Play button is clicked with no payNext set, and the test expects "Payment not
        // completed" and an error dialog.
        click(AlertDialog.BUTTON_POSITIVE); // Google Play
        assertEquals("nativeSDKPayCallBack(Payment not completed)", await("nativeSDKPayCallBack"));
        AlertDialog error = click(AlertDialog.BUTTON_NEUTRAL); // the error dialog's contact action
        // The error dialog's contact button is tinted with the app's purchase error theme color.
        assertEquals(activity.getColor(R.color.a1_purchase_error_dialog_theme_color), error.getButton(AlertDialog.BUTTON_NEUTRAL).getCurrentTextColor());
        assertTrue(page().startsWith("https://passport-sdk.example/chat"));
        // Settling lets the error flow finish before the next buy clears the native calls.
        settle();

        buy("sgby_gem_330", "s1", "TWD");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("nativeSDKPayCallBack(Cancel)", await("nativeSDKPayCallBack"));
        buy("sgby_gem_330", "s1", "TWD");
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("nativeSDKPayCallBack(Continue the payment on the recharge page)", await("nativeSDKPayCallBack"));
        assertTrue(page().startsWith("https://passport-sdk.example/recharge"));

        // closed for USD: straight to the store
        GooglePlayBilling.payNext();
        // For USD no choice dialog is awaited: billing goes straight to the store, and payNext
        // makes it succeed.
        buy("sgby_gem_60", "s1", "USD");
        assertEquals("nativeSDKPayCallBack(sgby_gem_60)", await("nativeSDKPayCallBack"));
    }

    @Test
    public void anUnboundGuestIsAskedToUpgrade() {
        // A guest account gets an upgrade prompt before paying; both of its buttons report Cancel.
        login(true);
        buy("sgby_gem_60", "s1", "USD");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("nativeSDKPayCallBack(Cancel)", await("nativeSDKPayCallBack"));
        buy("sgby_gem_60", "s1", "USD");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("nativeSDKPayCallBack(Cancel)", await("nativeSDKPayCallBack"));
        // Only the positive button also opens the upgrade page.
        assertTrue(page().startsWith("https://passport-sdk.example/upgrade"));
    }

    @Test
    public void unknownProductsAndRefusedOrdersFail() {
        login(false);
        buy("no_such_item", "s1", "USD");
        assertEquals("nativeSDKPayCallBack(This item is not available)", await("nativeSDKPayCallBack"));
        // An empty server id gives the order refusal message instead of reaching the store.
        buy("sgby_gem_60", "", "USD");
        assertEquals("nativeSDKPayCallBack(order refused: no role or product)", await("nativeSDKPayCallBack"));
    }

    /** Registers a new account, or signs in as a guest, on the login screen. */
    private void login(boolean guest) {
        rsdkBridge.login();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The login activity's intent is read once without waiting, so this relies on login()
        // starting it synchronously.
        ViewGroup content = Robolectric.buildActivity(SDKLoginActivity.class, intent).setup().get().findViewById(android.R.id.content);
        // The first child of the content view is the root of the login layout, where the fields
        // are looked up.
        View view = content.getChildAt(0);
        ((EditText) view.findViewById(R.id.etAccount)).setText("buyer" + System.nanoTime());
        ((EditText) view.findViewById(R.id.etPassword)).setText("pw");
        // The account name carries System.nanoTime(), so each registration uses a new name.
        view.findViewById(guest ? R.id.btnGuest : R.id.btnRegister).performClick();
        await("nativeLoginSuccess");
    }

    /** Buys as the game does and runs the purchase screen it opens. */
    private void buy(String productId, String serverId, String currency) {
        // Clearing here makes await return this purchase's callback, not an earlier one.
        Natives.calls.clear();
        before = ShadowDialog.getLatestDialog();
        // The game's values in order: "1", the server id, role r1, Hero, "12", the product id, an
        // order id "cp-" plus the product id, the product id again, the currency, "0.99", "Gems"
        // and "note".
        rsdkBridge.billing("1", serverId, "r1", "Hero", "12", productId, "cp-" + productId, productId, currency, "0.99", "Gems", "note");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        // Building the purchase screen by hand is what runs the purchase flow, because the started
        // intent is not launched on its own.
        screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    /** Clicks a button of the dialog that the purchase shows. */
    private AlertDialog click(int button) {
        // Waits until the latest dialog is a new one and is showing, not merely created.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Settling after the click lets the callback and any page or dialog it opens arrive.
        settle();
        return dialog;
    }

    /** The url of the page opened last. */
    private String page() {
        // Removes the next started intent; with none started this throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }
}
