/*
 * Starts the shop. It publishes itself through static fields for MScreen, ResManager and the
 * dialogs, and records the screen size for DialogManager. It then builds MData and opens the price
 * list when the billing info is multi-currency, or the billing screen otherwise. The purchase kind
 * comes from the payment string, and a PayPal result becomes the success or failure dialog.
 */
package com.priterio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.priterio.dialog.DialogManager;
import com.priterio.ui.MScreen;

/**
 * The shop shell that the game opens: it loads the billing info of the SIM's country and shows
 * its shop screen.
 */
public class MoActivity extends Activity {
	public static MoActivity mInstance;
	public static MData con;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, because the screens and drawable lookups reach the activity
		// through these statics.
		mInstance = this;
		MScreen.activity = this;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DialogManager.screenWidth = metrics.widthPixels;
		DialogManager.screenHeight = metrics.heightPixels;
		DialogManager.density = metrics.density;

		// The SIM operator starts with the country's three-digit MCC.
		TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String operator = telephony.getSimOperator();
		// Fewer than three characters, as when no operator is known, loads the international file
		// directly; e.g. "12345" gives "123".
		con = new MData(this, operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "en_intl");

		if (isMultiCurrency()) {
			MScreen.getMScreen().showPriceListScreen();
		} else {
			MScreen.getMScreen().showBillingScreen();
		}
		if (telephony.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			DialogManager.showDialog(1);
		}
	}

	public boolean isMultiCurrency() {
		return con.multiCurrency;
	}

	public boolean isSMSPurchase() {
		return "sms".equals(con.payment);
	}

	public boolean isPaypalPurchase() {
		return "paypal".equals(con.payment);
	}

	/**
	 * Request code 1 is the PayPal checkout that PayPalCheckoutThread starts.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			DialogManager.showDialog(resultCode == RESULT_OK ? 3 : 4);
		}
	}
}
