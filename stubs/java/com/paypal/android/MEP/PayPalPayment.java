/*
 * Stand-in for the PayPal library's payment (com.paypal.android.MEP): only the setters the shop
 * calls.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public final class PayPalPayment {
	BigDecimal subtotal;
	String currencyType;
	String recipient;

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
