/*
 * Retry button handler that takes down the stored update-failure dialog and runs the whole
 * connection and server check again.
 */
package com.priterio.downloader;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;

	RetryClickListener(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		MoDownloaderActivity.dismissDialog(this.activity.alertFail);
		this.activity.checkToDownload();
	}

}
