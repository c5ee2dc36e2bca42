/*
 * Stand-in for Google Play Billing (the Play Store's in-app billing, which no machine here has),
 * with a small product catalogue of its own. A purchase is left unpaid unless a test's own call
 * has the store pay it, and a test can make the store's next answer a failure. Answers come on
 * the main thread.
 */
package com.lanrato.riversdk.core.purchase.billing;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.core.purchase.callback.PurchaseResultListener;
import com.lanrato.riversdk.core.purchase.model.PurchaseProductDetails;
import com.lanrato.riversdk.core.purchase.model.StorePurchaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class GooglePlayBilling {
    /** Google Play Billing's response codes; UNPAID is this stand-in's own, for a purchase left unpaid. */
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ERROR = 6;
    public static final int UNPAID = 20;
    private static final Map<String, String[]> CATALOGUE = new HashMap<>();
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static volatile boolean payNext;
    private static volatile String failNext;

    static {
        CATALOGUE.put("sgby_gem_60", new String[]{"0.99", "USD", "60 Gems"});
        CATALOGUE.put("sgby_gem_330", new String[]{"4.99", "USD", "330 Gems"});
        CATALOGUE.put("sgby_month_card", new String[]{"4.99", "USD", "Monthly Card"});
    }

    private GooglePlayBilling() {
    }

    /** For tests: the store pays the next purchase. */
    public static void payNext() {
        payNext = true;
    }

    /** For tests: the store's next answer is a failure with msg. */
    public static void failNext(String msg) {
        failNext = msg;
    }

    /** The details of the ids the catalogue knows; the others are left out. */
    public static void queryProducts(final List<String> productIds, final PurchaseResultListener<List<PurchaseProductDetails>> listener) {
        answer(listener, () -> {
            List<PurchaseProductDetails> found = new ArrayList<>();
            for (String id : productIds) {
                String[] product = CATALOGUE.get(id);
                if (product != null) {
                    found.add(new PurchaseProductDetails(id, product[0], product[1], product[2]));
                }
            }
            listener.onSuccess(found);
        });
    }

    /** Buys a product for an SDK order; the purchase carries that order id back. */
    public static void launchPurchase(final PurchaseProductDetails product, final String sdkOrderId, final PurchaseResultListener<StorePurchaseData> listener) {
        final boolean paid = payNext;
        payNext = false;
        answer(listener, () -> {
            if (paid) {
                listener.onSuccess(new StorePurchaseData(product.getProductId(), sdkOrderId, UUID.randomUUID().toString(),
                        "GPA." + ORDERS.incrementAndGet()));
            } else {
                listener.onFailed(UNPAID, "Payment not completed");
            }
        });
    }

    private static void answer(final PurchaseResultListener<?> listener, final Runnable work) {
        final String failure = failNext;
        failNext = null;
        ThreadManager.getInstance().runOnMainThread(() -> {
            if (failure != null) {
                listener.onFailed(ERROR, failure);
            } else {
                work.run();
            }
        });
    }
}
