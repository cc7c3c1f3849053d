/*
 * Implements the dialog click callback with an empty body, ignoring both the button and the
 * dialog.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

//do nothing
final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
