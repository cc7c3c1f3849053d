/*
 * Implements the cancel callback with an empty body, so the dialog passed in is ignored.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

//do nothing
final class NoOpCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
