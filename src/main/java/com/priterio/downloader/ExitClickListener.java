/*
 * Dialog button handler that finishes the activity it was given; the error dialogs use it for
 * their Exit or OK button.
 */
package com.priterio.downloader;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;

	ExitClickListener(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		this.activity.finish();
	}
}
