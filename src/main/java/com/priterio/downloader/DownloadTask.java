/*
 * Runs in three stages. onPreExecute shows the progress dialog on the UI thread. doInBackground
 * streams the URL into a zip in the cache folder, unzips it and deletes it. onPostExecute turns
 * the Boolean result into starting the game, a pending failure flag or an alert. Progress is
 * measured against MoDownloaderActivity.SIZE_OF_FILE, not the HTTP response.
 */
package com.priterio.downloader;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.priterio.ShopItem;

/**
 * Downloads the game data zip with the progress dialog up, unzips it into the data folder and
 * starts the game.
 */
final class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	private MoDownloaderActivity activity;

	DownloadTask(MoDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		this.activity.showProgressDialog();
	}

	@Override
	protected final Boolean doInBackground(String... urls) {
		File zip = new File(this.activity.getCacheDir(), "data.zip");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			// The size that the download server gave.
			long total = MoDownloaderActivity.SIZE_OF_FILE;
			InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
			OutputStream output = new BufferedOutputStream(new FileOutputStream(zip), 8192);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = 0;
				int size;
				while ((size = input.read(buffer)) != -1) {
					output.write(buffer, 0, size);
					done += size;
					// One update for each new percent, not one for each 8 KB read.
					if (total > 0 && done * 100 / total > percent) {
						// E.g. with total 200000, 8192 bytes done gives 4, so percent becomes 4
						// and one update is sent; a total of zero or less sends none.
						percent = (int) (done * 100 / total);
						publishProgress(percent);
					}
				}
			} finally {
				output.close();
				input.close();
			}
			// Runs only after both streams are closed, so the zip on disk is complete when it is
			// unpacked.
			this.activity.unZip(zip, StorageHelper.getFolder(this.activity, ""));
			return true;
		} catch (Exception e) {
			ShopItem.debugLog("Casey - DownloadTask - doInBackground - ERRORS:" + e);
			return false;
		} finally {
			// Removes the zip after success and failure alike.
			zip.delete();
		}
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		this.activity.progress.setProgress(values[0]);
	}

	@Override
	protected final void onPostExecute(Boolean downloaded) {
		this.activity.progress.dismiss();
		if (downloaded) {
			// isDownloaded is committed before the game activity starts.
			this.activity.prefsEditor.putBoolean("isDownloaded", true).commit();
			this.activity.startActivity(new Intent(this.activity, MoDownloaderActivity.mainActivityClass));
			this.activity.finish();
		} else if (MoDownloaderActivity.wasPaused) {
			MoDownloaderActivity.updateFailPending = true;
		} else {
			this.activity.showAlertDialog(ErrorCode.UPDATEFAIED);
		}
	}
}
