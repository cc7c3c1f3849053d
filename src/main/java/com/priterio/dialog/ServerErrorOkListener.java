/*
 * The button press sends com_back to MScreen, the same step ServerErrorCancelListener takes on
 * cancel.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class ServerErrorOkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The shop screen.
		MScreen.getMScreen().commandAction(MScreen.com_back);
	}
}
