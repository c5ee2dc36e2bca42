/* Stand-in for the River SDK's ThirdPaymentListener (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.listener;

public interface ThirdPaymentListener {
    void onGooglePlayPayment();

    void onCancel();

    void onThridPayment();
}
