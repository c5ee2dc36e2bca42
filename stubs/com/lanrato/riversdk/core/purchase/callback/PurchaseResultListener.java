/* Stand-in for the River SDK's PurchaseResultListener (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.callback;

public interface PurchaseResultListener<T> {
}
