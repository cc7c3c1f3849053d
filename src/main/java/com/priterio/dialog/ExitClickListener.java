package com.priterio.dialog;

import android.content.DialogInterface;

final class ExitClickListener
implements DialogInterface.OnClickListener
{
	//ham xu ly cho su kien tren dialog
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Any button opens dialog 9 through DialogManager, whichever index was clicked.
		DialogManager.showDialog(9);
	}
}
