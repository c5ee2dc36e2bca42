/* Stand-in for the River SDK's ThirdPaymentListener (outside code): the player's choice of payment. */
package com.lanrato.riversdk.core.purchase.listener;

public interface ThirdPaymentListener {
    void onGooglePlayPayment();

    void onCancel();

    void onThridPayment();
}
