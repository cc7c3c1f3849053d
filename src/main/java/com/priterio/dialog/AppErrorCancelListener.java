/*
 * Cancelling the dialog this is set on, as by Back, sends the com_back command to MScreen.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class AppErrorCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		// The shop screen.
		MScreen.getMScreen().commandAction(MScreen.com_back);
	}
}
