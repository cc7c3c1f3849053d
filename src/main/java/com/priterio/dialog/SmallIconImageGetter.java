/*
 * Gives every image tag in Html text the store icon from ShopItem.getStoreIcon, whatever the
 * source.
 */
package com.priterio.dialog;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.priterio.ShopItem;

final class SmallIconImageGetter
		implements Html.ImageGetter
{
	//get drawbled
	@Override
	public final Drawable getDrawable(String source)
	{
		Drawable drawable = ShopItem.getStoreIcon();
		// The bounds are set to the icon's own scaled pixel size, so it draws inline at that size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
