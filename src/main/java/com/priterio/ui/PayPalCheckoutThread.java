/*
 * Runs a PayPal checkout off the UI thread. When the device is online and the PayPal library is
 * initialized after MScreen.initPayPal, it builds a payment and starts the checkout activity with
 * request code 1. Otherwise it sends message 10 to MoHandler. Either way it then posts
 * CheckoutFinishedRunnable to the UI thread.
 */
package com.priterio.ui;

import android.content.Intent;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

final class PayPalCheckoutThread extends Thread {
    MScreen screen;

    PayPalCheckoutThread(MScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (this.screen.isOnline()) {
            MScreen.initPayPal();
            if (PayPal.getInstance().isLibraryInitialized()) {
                final PayPalPayment payment = MScreen.createPayment();
                Intent intent = PayPal.getInstance().checkout(payment, MScreen.activity, new CheckoutResultListener());
                MScreen.activity.startActivityForResult(intent, 1);
            } else {
                this.screen.MoHandler.sendEmptyMessage(10);
            }
        } else {
            this.screen.MoHandler.sendEmptyMessage(10);
        }
        MScreen.activity.runOnUiThread(new CheckoutFinishedRunnable(this));
    }
}
