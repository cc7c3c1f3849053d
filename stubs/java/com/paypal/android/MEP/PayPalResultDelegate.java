/*
 * Stand-in for the PayPal library's result delegate (com.paypal.android.MEP): the payment screen
 * tells it how the checkout ended. It travels in the checkout Intent, so it is Serializable.
 */
package com.paypal.android.MEP;

import java.io.Serializable;

public interface PayPalResultDelegate extends Serializable {
	void onPaymentSucceeded(String payKey, String paymentStatus);

	void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage);

	void onPaymentCanceled(String paymentStatus);
}
