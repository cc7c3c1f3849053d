/*
 * Matches the clicked view by identity against the controller's closeButton and helpButton: close
 * finishes MoActivity, help calls MScreen's show(5), and any other view is ignored.
 */
package com.priterio.dialog;

import android.view.View;

import com.priterio.MoActivity;
import com.priterio.ui.MScreen;

public final class DialogButtonListener implements View.OnClickListener {
	private BillingController controller;

	public DialogButtonListener(BillingController controller) {
		this.controller = controller;
	}

	public final void onClick(View view) {
		if (view == this.controller.closeButton) {
			MoActivity.mInstance.finish();
		} else if (view == this.controller.helpButton)
			MScreen.getMScreen().show(5);
	}
}
