/*
 * Forwards a dialog click to MainMenuView.onDialogClick only when MScreen.screenIndex is 15 and
 * mMbizPurchaseMenu exists, and otherwise does nothing.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class PurchaseMenuClickListener
implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if ((MScreen.screenIndex == 15) && (MScreen.getMScreen().mMbizPurchaseMenu != null)) {
			MainMenuView.onDialogClick();
		}
	}
}
