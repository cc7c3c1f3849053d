/*
 * Stand-in for the PayPal library (com.paypal.android.MEP), which no registry serves: only the
 * members the shop calls. It takes no payment: checkout hands back the Intent of the payment
 * screen, and what that screen answers is up to whoever plays it (a test).
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public final class PayPal {
	public static final int ENV_LIVE = 1;
	public static final String CHECKOUT_ACTION = "com.paypal.android.MEP.CHECKOUT";
	private static PayPal instance;
	private final String appId;

	private PayPal(String appId) {
		this.appId = appId;
	}

	/**
	 * The context and environment are ignored in this stub; the real initWithAppID uses the
	 * environment, such as ENV_LIVE, to choose the PayPal server.
	 */
	public static PayPal initWithAppID(Context context, String appId, int environment) {
		instance = new PayPal(appId);
		return instance;
	}

	/**
	 * Null until initWithAppID has run.
	 */
	public static PayPal getInstance() {
		return instance;
	}

	/**
	 * Ready once it has an app id to pay to.
	 */
	public boolean isLibraryInitialized() {
		return appId != null && appId.length() > 0;
	}

	/**
	 * The payment screen's Intent: the payment's figures and the delegate that hears its answer.
	 */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		Intent intent = new Intent(CHECKOUT_ACTION);
		intent.putExtra("subtotal", payment.subtotal.toPlainString());
		intent.putExtra("currency", payment.currencyType);
		intent.putExtra("recipient", payment.recipient);
		intent.putExtra("delegate", delegate);
		return intent;
	}
}
