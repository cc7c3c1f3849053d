/*
 * Gives the downloader folders inside the app's external files folder.
 */
package com.priterio.downloader;

import android.content.Context;

import java.io.File;

final class StorageHelper {
	/**
	 * The game data folder (the app's external files folder) joined with sub, made if missing.
	 */
	static File getFolder(Context context, String sub) {
		// An empty sub, as DownloadTask passes for unzipping, gives that folder itself.
		File folder = new File(context.getExternalFilesDir(null), sub);
		if (!folder.isDirectory()) {
			folder.mkdirs();
		}
		return folder;
	}
}
