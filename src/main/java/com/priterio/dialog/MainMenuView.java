/*
 * Vertical price list screen: a list fed the live billing options through PriceListAdapter, with a
 * button row below it. Row taps go to PurchaseItemClickListener. purchaseItem sets the current
 * option and raises a confirm dialog whose positive button goes to TransientActionListener.
 * onDialogClick buys whichever option is current, so the current index must be set before it runs.
 */
package com.priterio.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import com.priterio.MData;
import com.priterio.MoActivity;
import com.priterio.PriceItem;
import com.priterio.PriceListAdapter;
import com.priterio.ui.MScreen;

/**
 * The price list (screen 15): a row for each billing option, then Exit, Help and Back.
 */
public final class MainMenuView extends LinearLayout {
	Context context;
	Button exitButton;
	Button openButton;

	public MainMenuView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		ListView list = new ListView(context);
		list.setAdapter(new PriceListAdapter(context, MoActivity.con.getBillingItemsInfo().getItems()));
		list.setOnItemClickListener(new PurchaseItemClickListener(this));
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		MainMenuClickListener listener = new MainMenuClickListener(this);
		LinearLayout buttons = new LinearLayout(context);
		this.exitButton = new Button(context);
		this.exitButton.setText(MScreen.com_exit);
		this.exitButton.setOnClickListener(listener);
		buttons.addView(this.exitButton);
		this.openButton = new Button(context);
		this.openButton.setText(MScreen.getMScreen().lang.get(1));
		this.openButton.setOnClickListener(listener);
		buttons.addView(this.openButton);
		Button backButton = new Button(context);
		backButton.setText(MScreen.com_back);
		backButton.setOnClickListener(new DismissClickListener(this));
		buttons.addView(backButton);
		addView(buttons);
	}

	/**
	 * Makes the option with this id the current one and asks to confirm its purchase.
	 */
	public final void purchaseItem(long id, String name, long price, String code) {
		ArrayList<PriceItem> options = MoActivity.con.getBillingItemsInfo().getItems();
		for (int i = 0; i < options.size(); i++) {
			// Ids match as decimal text, e.g. id 42 matches "42" but not "042". With duplicate ids
			// the last match wins, and with no match the current option is left as it was.
			if (String.valueOf(id).equals(options.get(i).getId())) {
				MScreen.current_indexBillingOption = i;
			}
		}
		MScreen.Current_INDEX_BILLING_WITH_UNLOCK_CODE = -1;
		// The [price] mark in the text becomes the price, a space and the CURRENCY setting inside
		// a font colour tag, e.g. 99 and EUR give 99 EUR.
		new ConfirmDialogBuilder(this.context)
				.setTitle(MScreen.getMScreen().lang.get(7))
				.setMessage(MScreen.getMScreen().replace_text(MScreen.getMScreen().lang.get(44), "[price]",
						"<font color=#FF8800>" + price + " " + MData.getApp("CURRENCY") + "</font>"))
				.setPositiveButton(MScreen.getMScreen().lang.get(2), new TransientActionListener(this))
				.setNegativeButton(MScreen.getMScreen().lang.get(3), new NoOpClickListenerC())
				.show();
	}

	/**
	 * Buys the current option.
	 */
	public static void onDialogClick() {
		MScreen.getMScreen().startPurchase();
	}

	/**
	 * Calls MScreen's backToMIDlet; the activity itself is not finished here.
	 */
	public static void close() {
		MScreen.getMScreen().backToMIDlet();
	}
}
