/*
 * On a button press, sends the com_back command to MScreen, whatever button or dialog it is given.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
	private ConfirmDialogBuilder dialog;

	DialogDismissClickListener(ConfirmDialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The shop screen.
		MScreen.getMScreen().commandAction(MScreen.com_back);
	}
}
