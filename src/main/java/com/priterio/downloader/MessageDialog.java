/*
 * setButton registers each listener with AlertDialog, and onCreate then replaces the buttons' own
 * click handlers with this dialog. That way AlertDialog's automatic dismiss never runs, and
 * onClick forwards each press by which view was pressed.
 */
package com.priterio.downloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Alert with one plain button and an optional positive one. A press keeps the dialog up; each
 * listener dismisses it where it means to.
 */
final class MessageDialog extends AlertDialog implements View.OnClickListener {
	Button button;
	private DialogInterface.OnClickListener buttonListener;
	private DialogInterface.OnClickListener positiveListener;

	MessageDialog(Context context) {
		super(context);
	}

	final void addButton(String text, DialogInterface.OnClickListener listener) {
		this.buttonListener = listener;
		setButton(BUTTON_NEGATIVE, text, listener);
	}

	final void addPositiveButton(String text, DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		setButton(BUTTON_POSITIVE, text, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The buttons exist only once super.onCreate has built the layout, so these lookups must
		// follow it.
		this.button = getButton(BUTTON_NEGATIVE);
		this.button.setOnClickListener(this);
		getButton(BUTTON_POSITIVE).setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// Any view other than the plain button counts as the positive one.
		if (view == this.button) {
			this.buttonListener.onClick(this, BUTTON_NEGATIVE);
		} else {
			this.positiveListener.onClick(this, BUTTON_POSITIVE);
		}
	}
}
