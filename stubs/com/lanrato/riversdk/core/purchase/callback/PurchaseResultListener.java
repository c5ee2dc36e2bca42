/* Stand-in for the River SDK's PurchaseResultListener (outside code): the result of a purchase step. */
package com.lanrato.riversdk.core.purchase.callback;

public interface PurchaseResultListener<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
