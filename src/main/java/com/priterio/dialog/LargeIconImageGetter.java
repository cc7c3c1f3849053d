/*
 * Gives every image tag in Html text the billing icon from ShopItem.getBillingIcon.
 */
package com.priterio.dialog;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.priterio.ShopItem;

final class LargeIconImageGetter
implements Html.ImageGetter
{
	@Override
	public final Drawable getDrawable(String source)
	{
		Drawable drawable = ShopItem.getBillingIcon();
		// The source argument is unused, and the bounds match the icon's own scaled pixel size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
