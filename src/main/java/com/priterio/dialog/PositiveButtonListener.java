package com.priterio.dialog;

import android.content.DialogInterface;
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
		// The owner's listener runs before the dialog is dismissed.
		owner.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
