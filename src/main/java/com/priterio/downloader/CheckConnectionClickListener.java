/*
 * Retry button: it dismisses the activity's current alert first, then runs checkToDownload again.
 */
package com.priterio.downloader;

import android.content.DialogInterface;

final class CheckConnectionClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;

	CheckConnectionClickListener(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		MoDownloaderActivity.dismissDialog(this.activity.alert);
		this.activity.checkToDownload();
	}
}
