/*
 * Finishes MoActivity outright on press, with no other step before leaving the shop.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

import com.priterio.MoActivity;

final class ExitWithoutSaveListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MoActivity.mInstance.finish();
	}
}
