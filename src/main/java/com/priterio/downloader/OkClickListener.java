/*
 * Button handler for the mobile-data notice: it dismisses that dialog and starts the download at
 * once, without checking the connection again.
 */
package com.priterio.downloader;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;
	private final MessageDialog dialog;

	OkClickListener(MoDownloaderActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int position) {
		MoDownloaderActivity.dismissDialog(this.dialog);
		this.activity.startDownload();
	}
}
