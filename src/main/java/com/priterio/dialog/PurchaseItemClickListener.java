/*
 * Turns a tapped row's PriceItem tag into a purchaseItem call on the owning MainMenuView, parsing
 * id and price as longs.
 */
package com.priterio.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.priterio.PriceItem;

final class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
	private MainMenuView owner;

	PurchaseItemClickListener(MainMenuView view) {
		this.owner = view;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			String price_str = ((PriceItem) view.getTag()).getPrice();
			// An empty price string gives 0 and "150" gives 150; a non-numeric id or price reaches
			// the catch and shows a failure toast.
			long price = 0L;
			if (price_str.length() != 0) {
				price = Long.parseLong(price_str);
			}
			this.owner.purchaseItem(Long.parseLong(((PriceItem) view.getTag())
					.getId()), ((PriceItem) view.getTag()).getName(), price, ((PriceItem) view.getTag()).getCode());
		} catch (NumberFormatException e) {
			Toast.makeText(this.owner.context, "Bought item " + (position + 1) + " failure", Toast.LENGTH_SHORT).show();
		}
	}
}
