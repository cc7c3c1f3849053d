/*
 * Wraps the billing info's items array as PriceItems in array order, so an index into it matches
 * the list rows and MScreen.current_indexBillingOption, and carries the itemIcons flag beside
 * them.
 */
package com.priterio;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The billing options of the loaded billing info, in their order.
 */
public final class BillingItemsInfo {
	/**
	 * Filled once in the constructor; getItems hands out this same list, so every caller sees and
	 * shares it.
	 */
	private ArrayList<PriceItem> items = new ArrayList<PriceItem>();
	private boolean itemIcons;

	BillingItemsInfo(JSONArray options, boolean itemIcons) throws JSONException {
		for (int i = 0; i < options.length(); i++) {
			this.items.add(new PriceItem(options.getJSONObject(i)));
		}
		this.itemIcons = itemIcons;
	}

	/**
	 * True when the dialogs show each option's own icon rather than the shop icon.
	 */
	public final boolean useItemIcons() {
		return itemIcons;
	}

	public final String getIconFile(int index) {
		return items.get(index).getIconFile();
	}

	public final String getPrice(int index) {
		return items.get(index).getPrice();
	}

	public final ArrayList<PriceItem> getItems() {
		return items;
	}
}
