/*
 * Cancelling its dialog, as by Back, finishes the downloader activity it was given.
 */
package com.priterio.downloader;

import android.content.DialogInterface;

final class NoticeCancelListener implements DialogInterface.OnCancelListener {
	private MoDownloaderActivity activity;

	NoticeCancelListener(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
