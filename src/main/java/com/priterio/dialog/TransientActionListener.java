/*
 * Sends any dialog click to the static MainMenuView.onDialogClick, whichever button was pressed.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

final class TransientActionListener
		implements DialogInterface.OnClickListener
{
	private MainMenuView menu;

	TransientActionListener(MainMenuView menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainMenuView.onDialogClick();
	}
}
