/*
 * Feeds a list of PriceItem objects to a list view. Each row is a PriceRowView inside a
 * LinearLayout, filled with the item's icon, label and amount, the shared MScreen.str_shop_iconM
 * currency icon, and an optional extra icon.
 */
package com.priterio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.priterio.dialog.PriceRowView;
import com.priterio.ui.MScreen;

import java.util.ArrayList;

public final class PriceListAdapter extends ArrayAdapter
{
	private ArrayList items;
	private MoActivity activity;

	public PriceListAdapter(Context context, ArrayList items)
	{
		super(context, 0, items);
		// The context must be a MoActivity, because any other context fails this cast when the
		// adapter is built.
		this.activity = (MoActivity)context;
		this.items = items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PriceItem priceItem = (PriceItem)this.items.get(position);
		// convertView is ignored, so each call builds a new row, and the wrapper's tag holds the
		// PriceItem for that position.
		LinearLayout layout = new LinearLayout(this.activity);

		PriceRowView priceRow = new PriceRowView(this.activity);
		priceRow.setIcon(ShopItem.getDrawableByName(priceItem.getIconFile()));
		priceRow.setLabel(priceItem.getLabel());
		priceRow.setAmount(priceItem.getAmount());
		priceRow.setCurrencyIcon(ResManager.getInstance().getDrawableByID(MScreen.str_shop_iconM));
		priceRow.setExtraIcon(ShopItem.getDrawableByName(priceItem.getExtraIconFile()));

		layout.addView(priceRow);
		layout.setTag(priceItem);

		return layout;
	}
}
