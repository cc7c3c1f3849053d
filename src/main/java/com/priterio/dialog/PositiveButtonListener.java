package com.priterio.dialog;

import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {
	private final ConfirmDialog dialog;
	private ConfirmDialogBuilder owner;

	PositiveButtonListener(ConfirmDialogBuilder owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	//ham xu ly cho su kien click tren button
	@Override
	public final void onClick(View view) {
		// -1 is DialogInterface.BUTTON_POSITIVE; the owner's listener runs before the dialog is
		// dismissed.
		owner.positiveListener.onClick(dialog, -1);
		dialog.dismiss();;
	}
}
