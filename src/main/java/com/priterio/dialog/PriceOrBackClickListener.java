/*
 * On any button, opens the price list screen when the MScreen activity exists and is
 * multi-currency. Otherwise, including when no activity is set, it calls backToMIDlet.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class PriceOrBackClickListener
implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if ((MScreen.activity != null) && (MScreen.activity.isMultiCurrency())) {
			MScreen.getMScreen().showPriceListScreen();
		} else {
			MScreen.getMScreen().backToMIDlet();
		}
	}
}
