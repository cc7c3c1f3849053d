package com.priterio.dialog;

import android.view.View;

import com.priterio.MoActivity;
import com.priterio.ui.MScreen;

//xu ly khi click vao button tren menu
public final class MainMenuClickListener
		implements View.OnClickListener
{
	private MainMenuView menu;

	public MainMenuClickListener(MainMenuView menu)
	{
		this.menu = menu;
	}

	//ham xu ly cho su kien tren view
	//khi an vao nut "Thoat"
	@Override
	public final void onClick(View view)
	{
		// Compares identity against the menu's own buttons; clicks from any other view do nothing.
		if (view == this.menu.exitButton)
		{
			MoActivity.mInstance.finish();
			return;
		}
		if (view == this.menu.openButton)
		{
			// Each branch returns at once, so only one action runs for a single click.
			MScreen.getMScreen().show(5);
			return;
		}
	}
}
