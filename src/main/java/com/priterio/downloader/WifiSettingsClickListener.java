/*
 * Wifi button handler for the mobile-data notice. With Wi-Fi connected, it closes the notice and
 * starts the download. Otherwise it opens the system settings and relabels the button Download, so
 * a later tap checks Wi-Fi again.
 */
package com.priterio.downloader;

import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
	private MoDownloaderActivity activity;
	private final MessageDialog dialog;

	WifiSettingsClickListener(MoDownloaderActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		if (this.activity.isWifiConnected(this.activity)) {
			MoDownloaderActivity.dismissDialog(this.dialog);
			this.activity.startDownload();
		} else {
			this.activity.startActivity(new Intent("android.settings.SETTINGS"));
			this.dialog.button.setText("Download");
		}
	}
}
