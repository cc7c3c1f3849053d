/*
 * Any click closes MainMenuView through its static close(), whichever view was clicked.
 */
package com.priterio.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private MainMenuView owner;

	DismissClickListener(MainMenuView view) {
		this.owner = view;
	}

	public final void onClick(View view) {
		MainMenuView.close();
	}
}
