/*
 * Pressing it goes straight on to dialog 34 through DialogManager.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

final class PurchaseErrorOkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogManager.showDialog(34);
	}
}
