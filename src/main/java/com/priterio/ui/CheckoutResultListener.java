/*
 * Leaves a failure's text in the static ScreenStateMonitor.errorMessage, where a later dialog
 * reads it: PayPal's own message on failure, and lang entry 26 on cancel.
 */
package com.priterio.ui;

import com.paypal.android.MEP.PayPalResultDelegate;
import com.priterio.ScreenStateMonitor;

/**
 * PayPal's answer to a checkout; a failure or cancel leaves the text that dialog 4 shows.
 */
final class CheckoutResultListener implements PayPalResultDelegate {
    @Override
    public final void onPaymentSucceeded(String payKey, String paymentStatus) {
    }

    @Override
    public final void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
        ScreenStateMonitor.errorMessage = errorMessage;
    }

    @Override
    public final void onPaymentCanceled(String paymentStatus) {
        // The language list must be loaded, or get(26) throws.
        ScreenStateMonitor.errorMessage = MScreen.getMScreen().lang.get(26);
    }
}
