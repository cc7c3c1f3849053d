/*
 * Robolectric tests of MoDownloaderActivity against a local DownloadServer: on a first start it
 * asks /index.php, downloads and unzips the data zip, sets isDownloaded in DownloaderPreferences,
 * then starts MoActivity and finishes. A later start skips straight to MoActivity, and failed
 * answers, no network or large data on a mobile connection each show their alert. network() drives
 * the shadow ConnectivityManager, and zip() builds the archive the server hands out. The activity
 * does its download work off the main thread, so the tests poll with Screens.waitFor instead of
 * asserting at once.
 */
package com.priterio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.priterio.MoActivity;
import com.priterio.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MoDownloaderActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Stays null in tests that need no server, and tearDown then skips stop.
	 */
	private DownloadServer server;

	@Before
	public void setUp() {
		// These flags are static, so values left by an earlier test would carry over; each test
		// starts with them false and with Wi-Fi only.
		MoDownloaderActivity.dialogShowing = false;
		MoDownloaderActivity.wasPaused = false;
		MoDownloaderActivity.updateFailPending = false;
		network(true, false);
	}

	@After
	public void tearDown() {
		if (server != null) {
			// Frees the fixed port, without which the next test's DownloadServer could not bind
			// it.
			server.stop();
		}
	}

	/**
	 * Both entries stay available; each is connected only when its flag is true, so network(false,
	 * false) leaves neither connected.
	 */
	static void network(boolean wifi, boolean mobile) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(mobile ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
	}

	private File zip(int randomBytes) throws Exception {
		// newFile fails if data.zip already exists in the folder, so zip() can run at most once
		// per test.
		File zip = folder.newFile("data.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("assets/levels/city.txt"));
		out.write("city".getBytes("UTF-8"));
		out.putNextEntry(new ZipEntry("raw/big.dat"));
		byte[] noise = new byte[randomBytes];
		// Seeded random bytes repeat between runs and barely compress, so the zip, whose length
		// the server reports as the size, comes out slightly larger than randomBytes.
		new Random(1).nextBytes(noise);
		out.write(noise);
		out.close();
		return zip;
	}

	/**
	 * Waits for the server's answer to show the alert of this title.
	 */
	private static AlertDialog alert(String title) throws Exception {
		// Polls until the newest AlertDialog is showing with exactly this title; String.valueOf
		// turns a null title into "null" instead of throwing.
		return Screens.waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
		});
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void firstStartDownloadsUnzipsAndStartsTheShop() throws Exception {
		server = new DownloadServer(zip(1000));
		// The latch holds /index.php's answer, for up to 5 s, until countDown, so the assertNull
		// below runs before the server has answered.
		server.answer = new CountDownLatch(1);
		MoDownloaderActivity activity = Robolectric.buildActivity(MoDownloaderActivity.class).setup().get();
		// The start doesn't wait on the main thread for the server's answer.
		assertNull(ShadowDialog.getLatestDialog());
		server.answer.countDown();

		// Polled, since the dialog appears only after the released answer arrives.
		TextView message = (TextView) Screens.find(Screens.waitFor(ShadowDialog::getLatestDialog).getWindow().getDecorView(), "Game Updating. Please wait...");
		// 14 sp at density 2.
		assertEquals(28, message.getTextSize(), 0.5);
		// Polled as well, because the test has no other way to wait until download and unzip are
		// done.
		Intent started = Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(MoActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertTrue(activity.getApplicationContext().getSharedPreferences("DownloaderPreferences", 0).getBoolean("isDownloaded", false));

		assertTrue(MoDownloaderActivity.getPathAssetsFolder(activity).endsWith("/assets"));
		// 1000 is the randomBytes given to zip(): the raw/ entry arrives whole in the raw folder.
		assertEquals(1000, new File(MoDownloaderActivity.getPathRawFolder(activity), "big.dat").length());
		// The entry assets/levels/city.txt is read by its path below the assets folder.
		InputStream in = MoDownloaderActivity.getAssetsStorageDataSDCardInputStream(activity, "levels/city.txt");
		assertEquals("city", new String(in.readAllBytes(), "UTF-8"));
		// A name absent from the zip gives null rather than an exception.
		assertNull(MoDownloaderActivity.getDrawableStorageDataSDCardInputStream(activity, "none.png"));
	}

	@Test
	public void laterStartGoesStraightToTheShop() {
		RuntimeEnvironment.getApplication().getSharedPreferences("DownloaderPreferences", 0).edit().putBoolean("isDownloaded", true).commit();
		// No server is created here, and the next activity is already started when setup returns,
		// so no waitFor is needed.
		MoDownloaderActivity activity = Robolectric.buildActivity(MoDownloaderActivity.class).setup().get();

		assertEquals(MoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverAnswersShowTheirDialogs() throws Exception {
		// Nothing listens on the port yet, which gives the ERROR alert.
		Robolectric.buildActivity(MoDownloaderActivity.class).setup();
		assertEquals("URL not found", shadowOf(alert("ERROR")).getMessage().toString());

		// The index answers SUCC with size 0, File.length of a missing file, and /data.zip answers
		// 404, which gives Update Failed.
		server = new DownloadServer(new File(folder.getRoot(), "missing.zip"));
		Robolectric.buildActivity(MoDownloaderActivity.class).setup();
		assertEquals("Retry", alert("Update Failed").getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// The index answers FAIL only when hsi is ROBOLECTRIC, so this passes only if the activity
		// sends that value here.
		server.unsupportedPhones.add("ROBOLECTRIC");
		Robolectric.buildActivity(MoDownloaderActivity.class).setup();
		alert("Unsupported Device");
	}

	@Test
	public void failureWhilePausedShowsOnResume() throws Exception {
		server = new DownloadServer(new File(folder.getRoot(), "missing.zip"));
		java.util.List<Runnable> downloads = new java.util.ArrayList<Runnable>();
		// Collects AsyncTask work in the list instead of running it, so the task runs only after
		// the activity is paused.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		org.robolectric.android.controller.ActivityController<MoDownloaderActivity> controller = Robolectric.buildActivity(MoDownloaderActivity.class).setup().pause();
		// Waits for the task to be queued, then runs it on the test thread; idling the main looper
		// then delivers what it posted there.
		Screens.waitFor(() -> downloads.isEmpty() ? null : downloads.get(0)).run();
		shadowOf(Looper.getMainLooper()).idle();
		// While paused, the activity records the failure instead of showing it; resume must then
		// show the alert.
		assertTrue(MoDownloaderActivity.updateFailPending);

		controller.resume();
		alert("Update Failed");
	}

	@Test
	public void noNetworkAsksToCheckAgain() throws Exception {
		server = new DownloadServer(zip(10));
		network(false, false);
		MoDownloaderActivity activity = Robolectric.buildActivity(MoDownloaderActivity.class).setup().get();
		AlertDialog dialog = alert("Game Update Needed");
		assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		network(true, false);
		// Wi-Fi is connected before the press, so checking again finds a network and the flow
		// reaches the next activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void bigDataOnMobileAsksForWifi() throws Exception {
		// 10 × 1048576 + 4096 = 10489856 random bytes, so the served size exceeds 10 MiB.
		server = new DownloadServer(zip(10 * 1048576 + 4096));
		network(false, true);
		MoDownloaderActivity activity = Robolectric.buildActivity(MoDownloaderActivity.class).setup().get();
		AlertDialog notice = alert("Notice Connect");

		// The first press on the negative button opens system settings, relabels that button
		// Download and leaves the notice open.
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Download", notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertTrue(notice.isShowing());

		network(true, false);
		// With Wi-Fi now connected, the same button starts the download, and the flow ends at
		// MoActivity.
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(MoActivity.class.getName(), Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
	}
}
