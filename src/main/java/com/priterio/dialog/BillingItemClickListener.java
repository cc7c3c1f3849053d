/*
 * Stores the tapped billing row in MScreen.current_indexBillingOption, which DialogManager id 2
 * reads for its price, sets the unlock-code index to -1, then refreshes the controller.
 */
package com.priterio.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.ui.MScreen;

final class BillingItemClickListener implements AdapterView.OnItemClickListener {
	private BillingController controller;

	BillingItemClickListener(BillingController controller) {
		this.controller = controller;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			MScreen.current_indexBillingOption = position;
			MScreen.Current_INDEX_BILLING_WITH_UNLOCK_CODE = -1;
			this.controller.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
