/*
 * Drives the real start-up through Robolectric with a faked SIM, a connected Wi-Fi and a local
 * DownloadServer serving a zip built from stubs/data. The downloader's AsyncTasks are caught
 * instead of run, so its first screen can be captured before any data arrives; each caught task
 * then runs on a thread of its own. The test waits for the downloader to start the next activity,
 * builds that activity from the same intent and captures it too. The server is stopped whatever
 * happens.
 */
package com.priterio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.priterio.downloader.DownloadServer;
import com.priterio.downloader.MoDownloaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start on a Robolectric device on Wi-Fi, with the download server stand-in serving
 * stubs/data: the launcher downloads the data and opens the shop. Each screen reached is printed
 * and drawn to target/screens/. -Dsim=<operator> puts in a SIM of that operator (none by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The empty default gives a SIM with no operator.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(System.getProperty("sim", ""));
		// A connected Wi-Fi network makes any online check pass.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		DownloadServer server = new DownloadServer(zip(Paths.get("stubs/data"), new File("target/data.zip")));
		try {
			// The download waits until the first screen is drawn.
			List<Runnable> downloads = new ArrayList<Runnable>();
			// Each AsyncTask execute now only adds its runnable to the list.
			ShadowPausedAsyncTask.overrideExecutor(downloads::add);
			Activity downloader = Robolectric.buildActivity(MoDownloaderActivity.class).setup().get();
			// waitFor returns the list once it is non-empty, idling the main looper each round so
			// the activity can reach its execute call.
			Screens.waitFor(() -> downloads.isEmpty() ? null : downloads);
			show("downloader", downloader);
			for (Runnable download : downloads) {
				// These run off the main thread, so the main looper stays free for waitFor to
				// idle.
				new Thread(download).start();
			}
			Intent next = Screens.waitFor(() -> shadowOf(downloader).getNextStartedActivity());
			System.out.println("Data folder: " + MoDownloaderActivity.getPathRootStorageDataSDCard(downloader));
			// The class name comes from the intent, so the test follows whichever activity the
			// downloader chose.
			Activity shop = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			show("shop", shop);
		} finally {
			server.stop();
		}
	}

	private static File zip(Path folder, File zip) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// Entries are named relative to the folder, so stubs/data/a/b.txt is stored as a/b.txt.
		for (Path file : (Iterable<Path>) Files.walk(folder).filter(Files::isRegularFile)::iterator) {
			out.putNextEntry(new ZipEntry(folder.relativize(file).toString()));
			out.write(Files.readAllBytes(file));
		}
		out.close();
		return zip;
	}

	/**
	 * Prints the screen's texts, then draws it with its dialog on top to target/screens/name.png.
	 */
	private static void show(String name, Activity activity) throws Exception {
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen " + name + ": " + Screens.texts(screen));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			System.out.println("Dialog on " + name + ": " + Screens.texts(window));
			// Centres the dialog over the screen: a 480-wide screen with a 400-wide dialog shifts
			// it right by 40.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Drawn to target/screens/" + name + ".png");
	}
}
