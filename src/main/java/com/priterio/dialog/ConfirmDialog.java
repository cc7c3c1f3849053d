/*
 * Builds its view once from a ConfirmDialogBuilder's fields, so changing the builder afterwards
 * does not change a dialog already built. The title always appears, while the message and each
 * button appear only when their text is set. The message is parsed as HTML, with
 * SmallIconImageGetter supplying its images. Button clicks go to PositiveButtonListener and
 * NegativeButtonListener, which get both the builder and this dialog.
 */
package com.priterio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and a row of up to two buttons; a button runs its listener, then closes the
 * dialog.
 */
final class ConfirmDialog extends Dialog {
	ConfirmDialog(Context context, ConfirmDialogBuilder builder) {
		super(context);
		// Must run before setContentView, since window features are fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(builder.cancelable);
		// Cancelling by Back follows builder.cancelable, which is true unless setCancelable
		// changed it.
		setOnCancelListener(builder.cancelListener);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(UiTheme.dialogBackgroundColor);
		root.setPadding(UiTheme.paddingLeft, UiTheme.paddingTop, UiTheme.paddingRight, UiTheme.paddingBottom);
		TextView titleView = new TextView(context);
		titleView.setText(builder.title);
		titleView.setTextColor(UiTheme.textColor);
		titleView.setTextSize(UiTheme.titleTextSize);
		root.addView(titleView);
		if (builder.message != null) {
			TextView messageView = new TextView(context);
			messageView.setText(Html.fromHtml(builder.message, new SmallIconImageGetter(), null));
			messageView.setTextColor(UiTheme.textColor);
			messageView.setTextSize(UiTheme.messageTextSize);
			root.addView(messageView);
		}
		LinearLayout buttons = new LinearLayout(context);
		if (builder.positiveText != null) {
			Button positive = new Button(context);
			positive.setText(builder.positiveText);
			positive.setOnClickListener(new PositiveButtonListener(builder, this));
			buttons.addView(positive);
		}
		if (builder.negativeText != null) {
			Button negative = new Button(context);
			negative.setText(builder.negativeText);
			negative.setOnClickListener(new NegativeButtonListener(builder, this));
			buttons.addView(negative);
		}
		root.addView(buttons);
		setContentView(root);
	}
}
