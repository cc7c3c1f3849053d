/*
 * Sends MScreen the back command through the checkout thread's screen, which shows the price list
 * on multi-currency billing and the billing screen otherwise.
 */
package com.priterio.ui;

/**
 * Puts the shop screen back in place of the loading view once the checkout has started or failed.
 */
final class CheckoutFinishedRunnable implements Runnable {
    private PayPalCheckoutThread thread;

    CheckoutFinishedRunnable(PayPalCheckoutThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.screen.commandAction(MScreen.com_back);
    }
}
