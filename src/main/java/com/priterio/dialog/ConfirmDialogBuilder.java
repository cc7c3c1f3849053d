/*
 * A chain of setters that store a dialog's parts in package fields, which ConfirmDialog reads
 * directly. show builds and shows a new ConfirmDialog on each call, so one builder can show
 * several dialogs.
 */
package com.priterio.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Collects a ConfirmDialog's title, message and up to two buttons, then shows it.
 */
public final class ConfirmDialogBuilder {
	private Context context;
	String title;
	String message;
	String positiveText;
	String negativeText;
	/**
	 * True by default, so Back cancels the dialog and runs cancelListener unless told otherwise.
	 */
	boolean cancelable = true;
	DialogInterface.OnCancelListener cancelListener;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public ConfirmDialogBuilder(Context context) {
		this.context = context;
	}

	public final ConfirmDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * HTML; each <img> shows the shop icon.
	 */
	public final ConfirmDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * A null text leaves the dialog without this button; calling again replaces both the text and
	 * the listener.
	 */
	public final ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public final ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public final ConfirmDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public final ConfirmDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		this.cancelListener = listener;
		return this;
	}

	public final void show() {
		new ConfirmDialog(this.context, this).show();
	}
}
