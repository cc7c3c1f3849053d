/*
 * On any button, opens the price-list screen when MScreen.activity exists and reports
 * multi-currency, otherwise the billing screen.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class MultiCurrencyConfirmListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {

		if (MScreen.activity != null
				&& MScreen.activity.isMultiCurrency())
			MScreen.getMScreen().showPriceListScreen();

		else MScreen.getMScreen().showBillingScreen();
	}
}
