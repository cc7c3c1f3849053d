/*
 * Feeds a list of ShopItem objects to a list view. Each row is a ShopItemView inside a
 * LinearLayout, showing the item's icon, title and subtitle.
 */
package com.priterio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.priterio.dialog.ShopItemView;

import java.util.ArrayList;

public final class ShopItemAdapter extends ArrayAdapter
{
	private ArrayList items;
	private MoActivity activity;

	public ShopItemAdapter(Context context, ArrayList items)
	{
		super(context, 0, items);
		// The context must be a MoActivity, or this cast fails.
		this.activity = (MoActivity)context;
		this.items = items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ShopItem shopItem = (ShopItem)this.items.get(position);
		// convertView is ignored, so each call builds a new row, and the tag holds the ShopItem.
		LinearLayout layout = new LinearLayout(this.activity);
		ShopItemView itemView = new ShopItemView(this.activity);
		itemView.setIcon(ShopItem.getDrawableByName(shopItem.getIconFile()));
		itemView.setTitle(shopItem.getTitle());
		itemView.setSubtitle(shopItem.getSubtitle());
		layout.addView(itemView);
		layout.setTag(shopItem);
		return layout;
	}
}
