/*
 * Holds one billing option's fields as text read from a JSON object, in the order BillingItemsInfo
 * keeps them.
 */
package com.priterio;

import org.json.JSONObject;

/**
 * One billing option of the billing info.
 */
public final class PriceItem {
	private String id;
	private String name;
	private String label;
	private String amount;
	private String price;
	private String code;
	private String iconFile;
	private String extraIconFile;

	/**
	 * optString turns a missing key into an empty string, so no field is null and an option
	 * without extraIcon just has an empty name; price and amount stay text, not numbers.
	 */
	PriceItem(JSONObject option) {
		this.id = option.optString("id");
		this.name = option.optString("name");
		this.label = option.optString("label");
		this.amount = option.optString("amount");
		this.price = option.optString("price");
		this.code = option.optString("code");
		this.iconFile = option.optString("icon");
		this.extraIconFile = option.optString("extraIcon");
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getLabel() {
		return label;
	}

	public final String getAmount() {
		return amount;
	}

	public final String getPrice() {
		return price;
	}

	public final String getCode() {
		return code;
	}

	public final String getIconFile() {
		return iconFile;
	}

	public final String getExtraIconFile() {
		return extraIconFile;
	}
}
