/*
 * Answers any dialog button by calling DialogManager.showDialog(9), whichever button was pressed.
 */
package com.priterio.dialog;

import android.content.DialogInterface;

final class ExitClickListenerB
		implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		DialogManager.showDialog(9);
	}
}
