/*
 * A dialog click listener whose onClick returns at once for any button.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

final class NoOpClickListenerB implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
