/*
 * Holds one shop entry as string properties with plain getters and setters, and offers static
 * helpers for icons and sizes. getDrawableByName turns a file name into a ResManager lookup.
 * getStoreIcon and getBillingIcon each pick a dp size from DialogManager.screenHeight,
 * dismissOnTouch and density, and convert it with dpToPx. They then choose either
 * MScreen.str_shop_iconM or the current billing option's icon and pass the name and size to
 * getScaledDrawable. They read static fields of DialogManager, MScreen and MoActivity.con at call
 * time, so those must be set up before they are called.
 */
package com.priterio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.priterio.dialog.DialogManager;
import com.priterio.downloader.DebugConfig;
import com.priterio.ui.MScreen;

public final class ShopItem {
	/**
	 * Every string property starts empty rather than null, except id and key below.
	 */
	private String name = "";
	private String price = "";
	private String currency = "";
	private String detail = "";
	private String quantity = "";
	private String title = "";
	private String info = "";
	private String iconFile = "";
	private String unit = "";
	private String code = "";
	private String description = "";
	private String extra = "";
	private String imageUrl = "";
	private String tag = "";
	private String label = "";
	private String subtitle = "";
	/**
	 * id and key have no initializer and stay null until their setters run.
	 */
	private String id;
	private String key;

	/**
	 * Rounds to the nearest pixel, using DialogManager.density as the scale; 20 at 1.5 gives
	 * (int)(30 + 0.5) = 30.
	 */
	public static int dpToPx(int dp)
	{
		return (int) (dp * DialogManager.density + 0.5F);
	}

	public static Drawable getScaledDrawable(String resourceId, int width, int height)
	{
		// The resource must be a BitmapDrawable, because the cast fails for any other Drawable
		// type.
		Bitmap bitmap = ((BitmapDrawable) ResManager.getInstance().getDrawableByID(resourceId)).getBitmap();
		// Scales to exactly width by height pixels with filtering on, ignoring the source aspect
		// ratio.
		return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	// strips the 4-character file extension before looking up the resource
	public static Drawable getDrawableByName(String name)
	{
		String resourceId;
		// Example: "coin.png" has length 8, so substring(0, 4) gives "coin". An empty name skips
		// the cut and yields null below without a lookup.
		if (name.length() > 0) {
			resourceId = name.substring(0, name.length() - 4);
		} else {
			resourceId = "";
		}
		return resourceId.isEmpty() ? null : ResManager.getInstance().getDrawableByID(resourceId);
	}

	/**
	 * Sizes the store icon from the screen height and dismissOnTouch, then converts it to pixels
	 * with dpToPx.
	 */
	public static Drawable getStoreIcon()
	{
		// The defaults give an icon 20 dp wide by 15 dp high, because sizeB becomes the width and
		// sizeA the height further down.
		int sizeA = 15;
		int sizeB = 20;
		int width;
		int height;
		// Example: dismissOnTouch true, screenHeight 400 and density 2.0 take the second branch,
		// so sizeA = 20 and the icon ends up 20 by 20 dp, which is 40 by 40 pixels.
		if(DialogManager.dismissOnTouch==true) {
			// Heights below 330 shrink the width to 15, giving a 15 by 15 dp icon.
			if(DialogManager.screenHeight < 330 ) {
				sizeB=15;
			}
			else if(DialogManager.screenHeight < 500&& DialogManager.screenHeight> 330) {
				sizeA = 20;
			}
			else if(DialogManager.screenHeight > 500 && DialogManager.screenHeight < 900) {
				sizeA =20;
			}
			else {
				// Heights above 900 land here and get 40 by 40 dp.
				sizeA = 40;
				sizeB=40;
			}
		}else {
			if(DialogManager.screenHeight < 250 ) {
				sizeB=15;
			}
			else if(DialogManager.screenHeight < 400&& DialogManager.screenHeight> 250) {
				sizeA = 20;
			}
			else if(DialogManager.screenHeight > 330 && DialogManager.screenHeight < 600) {
				sizeA = 20;
			}
			else {
				sizeA = 40;
				sizeB=40;
			}
		}
		// At a scale of 3.0 or more the height tables are ignored; 60 becomes 180 pixels after
		// dpToPx.
		if(DialogManager.density>=3.0f) {
			width=60;
			height=60;
		}else {
			width=sizeB;
			height=sizeA;
		}
		width = dpToPx(width);
		height = dpToPx(height);
		String iconFile = MScreen.str_shop_iconM;
		// The billing icon replaces the default only when an MScreen activity exists and either
		// item icons are enabled or the activity is single-currency.
		if (MScreen.activity != null 
			&& (MoActivity.con.getBillingItemsInfo().useItemIcons() || !MScreen.activity.isMultiCurrency())) {
			// An unlock-code billing index takes priority, and -1 falls back to
			// current_indexBillingOption.
			int idx = MScreen.Current_INDEX_BILLING_WITH_UNLOCK_CODE;
			if (idx == -1) idx = MScreen.current_indexBillingOption;
			String iconName = MoActivity.con.getBillingItemsInfo().getIconFile(idx);
			// Drops the last four characters of the icon file name, as getDrawableByName does.
			iconFile = iconName.substring(0, iconName.length() - 4);
		}
		return getScaledDrawable(iconFile, width, height);
	}
	
	/**
	 * Uses the same sizing as getStoreIcon. The icon choice differs: it always uses
	 * current_indexBillingOption and tests the multi-currency, SMS and PayPal purchase modes in
	 * that order.
	 */
	public static Drawable getBillingIcon(){
		int sizeA = 15;
		int sizeB = 20;
		int width;
		int height;
		if(DialogManager.dismissOnTouch==true) {
			if(DialogManager.screenHeight < 330 ) {
				sizeB=15;
			}
			else if(DialogManager.screenHeight < 500 && DialogManager.screenHeight> 330) {
				sizeA = 20;
			}
			else if(DialogManager.screenHeight > 500 && DialogManager.screenHeight < 900) {
				sizeA =20;
			}
			else {
				sizeA = 40;
				sizeB=40;
			}
		}else {
			if(DialogManager.screenHeight < 250 ) {
				sizeB=15;
			}
			else if(DialogManager.screenHeight < 400 && DialogManager.screenHeight> 250) {
				sizeA = 20;
			}
			else if(DialogManager.screenHeight > 330 && DialogManager.screenHeight < 600) {
				sizeA = 20;
			}
			else {
				sizeA = 40;
				sizeB=40;
			}
		}
		if(DialogManager.density>=3.0f) {
			width =60;
			height=60;
		}else {
			width=sizeB;
			height=sizeA;
		}
		width = dpToPx(width);
		height = dpToPx(height);
		String iconFile = MScreen.str_shop_iconM;
		if (MScreen.activity != null 
			&& (MoActivity.con.getBillingItemsInfo().useItemIcons() || !MScreen.activity.isMultiCurrency())) {
			int idx = MScreen.current_indexBillingOption;
			String iconName = MoActivity.con.getBillingItemsInfo().getIconFile(idx);
			iconFile = iconName.substring(0, iconName.length() - 4);
		}else if(MScreen.activity != null && MScreen.activity.isMultiCurrency()){
			// Multi-currency keeps the default shop icon.
			iconFile = MScreen.str_shop_iconM;
		}else if (MScreen.activity != null 
			&& (MScreen.activity.isSMSPurchase() || MScreen.activity.isPaypalPurchase())) {
			int idx = MScreen.current_indexBillingOption;
			String iconName = MoActivity.con.getBillingItemsInfo().getIconFile(idx);
			iconFile = iconName.substring(0, iconName.length() - 4);
		}
		return getScaledDrawable(iconFile, width, height);
	}

	public static void debugLog(String message) {
		// Output goes to standard out only while DebugConfig.isDebug is set.
		if (DebugConfig.isDebug) {
			System.out.println(message);
		}
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getCurrency() {
		return currency;
	}

	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final String getQuantity() {
		return quantity;
	}

	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getInfo() {
		return info;
	}

	public final void setInfo(String info) {
		this.info = info;
	}

	public final String getIconFile() {
		return iconFile;
	}

	public final void setIconFile(String iconFile) {
		this.iconFile = iconFile;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

  public final String getId() {
    return id;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final String getKey() {
    return key;
  }

  public final void setKey(String key) {
    this.key = key;
  }
}
