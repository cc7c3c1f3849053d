/*
 * Builds a vertical billing screen from the billing options. It has a text line for the chosen
 * option, a list of rows made from the same options in the same order, and a row of two buttons. A
 * row tap goes to BillingItemClickListener, and refresh then redraws the chosen line from
 * MScreen.current_indexBillingOption and raises confirm dialog 2.
 */
package com.priterio.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.priterio.MoActivity;
import com.priterio.PriceItem;
import com.priterio.ShopItem;
import com.priterio.ShopItemAdapter;
import com.priterio.ui.MScreen;

/**
 * The billing screen: the chosen option above the list of billing options, then Close and Help.
 */
public final class BillingController extends LinearLayout {
	Button closeButton;
	Button helpButton;
	private TextView chosenView;

	public BillingController(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Each ShopItem copies one option's icon, label and price, so list position i is option i.
		ArrayList<ShopItem> shopItems = new ArrayList<ShopItem>();
		for (PriceItem option : MoActivity.con.getBillingItemsInfo().getItems()) {
			ShopItem shopItem = new ShopItem();
			shopItem.setIconFile(option.getIconFile());
			shopItem.setTitle(option.getLabel());
			shopItem.setSubtitle(option.getPrice());
			shopItems.add(shopItem);
		}
		this.chosenView = new TextView(context);
		this.chosenView.setText(MScreen.getMScreen().lang.get(25));
		addView(this.chosenView);

		ListView list = new ListView(context);
		list.setAdapter(new ShopItemAdapter(context, shopItems));
		list.setOnItemClickListener(new BillingItemClickListener(this));
		// Height 0 with weight 1 lets the list take the space left over by the chosen line and the
		// buttons.
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		DialogButtonListener listener = new DialogButtonListener(this);
		LinearLayout buttons = new LinearLayout(context);
		this.closeButton = new Button(context);
		this.closeButton.setText(MScreen.getMScreen().lang.get(8));
		this.closeButton.setOnClickListener(listener);
		buttons.addView(this.closeButton);
		this.helpButton = new Button(context);
		this.helpButton.setText(MScreen.getMScreen().lang.get(1));
		this.helpButton.setOnClickListener(listener);
		buttons.addView(this.helpButton);
		addView(buttons);
	}

	/**
	 * Shows the chosen option, then asks to confirm its purchase.
	 */
	public final void refresh() {
		PriceItem option = MoActivity.con.getBillingItemsInfo().getItems().get(MScreen.current_indexBillingOption);
		// The bare img tag has no source; LargeIconImageGetter alone decides the picture shown
		// before the label and price.
		this.chosenView.setText(Html.fromHtml("<img> " + option.getLabel() + " " + option.getPrice(), new LargeIconImageGetter(), null));
		DialogManager.showDialog(2);
	}
}
