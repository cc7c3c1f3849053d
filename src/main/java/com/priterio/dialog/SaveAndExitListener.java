/*
 * On press it only calls backToMIDlet on MScreen, not finish on the activity.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.ui.MScreen;

final class SaveAndExitListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MScreen.getMScreen().backToMIDlet();
	}
}
