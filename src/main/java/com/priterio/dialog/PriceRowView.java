/*
 * Lays five children out left to right in a fixed order, centred vertically, and each setter fills
 * exactly one of them. A later call replaces the earlier content, so a row can be refilled for
 * another option.
 */
package com.priterio.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A price list row: the option's icon and label, then its amount with the shop icon, then its
 * extra icon.
 */
public final class PriceRowView extends LinearLayout {
	private ImageView iconView;
	private TextView labelView;
	private TextView amountView;
	private ImageView currencyIconView;
	private ImageView extraIconView;

	public PriceRowView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		this.iconView = new ImageView(context);
		this.labelView = new TextView(context);
		this.amountView = new TextView(context);
		this.currencyIconView = new ImageView(context);
		this.extraIconView = new ImageView(context);
		// setPadding takes pixels, so the label gets 8 px on each side whatever the screen
		// density.
		this.labelView.setPadding(8, 0, 8, 0);
		addView(this.iconView);
		addView(this.labelView);
		addView(this.amountView);
		addView(this.currencyIconView);
		addView(this.extraIconView);
	}

	/**
	 * A null drawable clears the image.
	 */
	public final void setIcon(Drawable icon) {
		this.iconView.setImageDrawable(icon);
	}

	public final void setLabel(String label) {
		this.labelView.setText(label);
	}

	public final void setAmount(String amount) {
		this.amountView.setText(amount);
	}

	public final void setCurrencyIcon(Drawable icon) {
		this.currencyIconView.setImageDrawable(icon);
	}

	public final void setExtraIcon(Drawable icon) {
		this.extraIconView.setImageDrawable(icon);
	}
}
