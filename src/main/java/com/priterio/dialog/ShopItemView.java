/*
 * Lays an icon out to the left of a vertical title and subtitle pair, centred vertically; each
 * setter fills one child, and a later call overwrites an earlier one.
 */
package com.priterio.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A billing screen row: the option's icon beside its title and subtitle.
 */
public final class ShopItemView extends LinearLayout {
	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;

	public ShopItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		this.iconView = new ImageView(context);
		addView(this.iconView);
		// A nested vertical layout, so title and subtitle stack while the row itself stays
		// horizontal.
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		this.titleView = new TextView(context);
		this.subtitleView = new TextView(context);
		texts.addView(this.titleView);
		texts.addView(this.subtitleView);
		addView(texts);
	}

	public final void setIcon(Drawable icon) {
		this.iconView.setImageDrawable(icon);
	}

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	public final void setSubtitle(String subtitle) {
		this.subtitleView.setText(subtitle);
	}
}
