package com.priterio.downloader;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;

	private ExitClickListener(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	ExitClickListener(MoDownloaderActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		this.activity.finish();
	}
}
