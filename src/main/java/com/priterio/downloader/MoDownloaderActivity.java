/*
 * Splash-screen launcher that decides whether the game's data must be fetched before the game
 * starts. On create it reads key:value settings from a file packed in the app's own archive. It
 * then either starts the configured main activity, or builds a query URL and asks the server for a
 * JSON description off the main thread. Back on the main thread it starts a DownloadTask, warns
 * about mobile data or reports an error. Static flags carry dialog state across pause and resume,
 * and the dialog listeners call back into checkToDownload and startDownload. Static helpers
 * resolve the folders the data lives in and unpack a zip into one.
 */
package com.priterio.downloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import com.priterio.ShopItem;
import com.priterio.dialog.ProgressDialog2;

public class MoDownloaderActivity extends Activity {
	/**
	 * Holds the server base on entry; onCreate appends the query string to it, so by the time
	 * checkToDownload runs it is the full request URL.
	 */
	public static String url_Download = DebugConfig.defaultDownloadUrl;
	/**
	 * Byte size of the data from the server's last SUCC answer; it is 0 when the size field is not
	 * a number.
	 */
	public static long SIZE_OF_FILE = 0;
	/**
	 * Set only when the NOINTERNET alert is shown, so onPause can take it down and onResume can
	 * run the connection check again.
	 */
	static boolean dialogShowing = false;
	static boolean wasPaused = false;
	/**
	 * Read and cleared in onResume, so a pending update-failure alert waits until the activity
	 * comes back from a pause.
	 */
	static boolean updateFailPending = false;
	/**
	 * Loaded by name from the MAINACTIVITYCLASS key; it stays null when that key is empty or the
	 * class cannot be loaded.
	 */
	public static Class mainActivityClass = null;
	/**
	 * Replaced by a new dialog on every showProgressDialog call.
	 */
	ProgressDialog2 progress;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * URL taken from the data field of the server answer and handed to DownloadTask by
	 * startDownload.
	 */
	private String dataUrl = "";
	private String resolution = "";
	private String phoneName = "";
	/**
	 * Largest download, in whole MiB, allowed over mobile data without a notice; the 3GSUPPORTSIZE
	 * config key replaces it.
	 */
	private int maxSize3G = 10;
	private String manufactureId = "";
	MessageDialog alert = null;
	MessageDialog alertFail = null;
	private MessageDialog alertUnSupport = null;

	/**
	 * Reads an entry straight from the app's own package archive, which is how the config and the
	 * splash images are found. Any failure, including a missing entry, becomes one Exception with
	 * the same message.
	 */
	private InputStream openJarEntry(String fileName) throws Exception {
		try {
			JarFile jarFile = new JarFile(getPackageCodePath());
			JarEntry jarEntry = jarFile.getJarEntry(fileName);
			return jarFile.getInputStream(jarEntry);
		} catch (Exception ioex) {
			throw new Exception("File Not Found");
		}
	}

	/**
	 * The NOINTERNET, UPDATEFAIED and UNSUPPORTED dialogs are built once and kept in fields, so
	 * repeated calls show the same instance. None of them can be cancelled, so the user must pick
	 * a button.
	 */
	void showAlertDialog(ErrorCode errorCode) {
		switch (errorCode) {
		case NOINTERNET:
			ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - NOINTERNET");
			if (alert == null) {
				alert = new MessageDialog(this);
				alert.setCancelable(false);
				alert.setTitle("Game Update Needed");
				alert.setMessage("Please check your Internet connection and try again.");
				alert.addButton("Exit", new ExitClickListener(this));
				alert.addPositiveButton("Check", new CheckConnectionClickListener(this));
				alert.create();
				ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - NOINTERNET=null");
			}
			// Lets onPause dismiss this alert and onResume repeat the check, and that check shows
			// the alert again if the device is still offline.
			dialogShowing = true;
			this.alert.show();
			break;
		case UPDATEFAIED:
			ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - UPDATEFAIED");
			if (alertFail == null) {
				alertFail = new MessageDialog(this);
				alertFail.setCancelable(false);
				alertFail.setTitle("Update Failed");
				alertFail
						.setMessage("An error has occurred when updating game. Please try again later.");
				alertFail.addPositiveButton("Retry", new RetryClickListener(this));
				alertFail.addButton("Exit", new ExitClickListener(this));
				alertFail.create();
				ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - UPDATEFAIED - alertFail=null");
			}
			alertFail.show();
			break;
		case UNSUPPORTED:
			ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - UNSUPPORTED");
			if (alertUnSupport == null) {
				alertUnSupport = new MessageDialog(this);
				alertUnSupport.setCancelable(false);
				alertUnSupport.setTitle("Unsupported Device");
				alertUnSupport
						.setMessage("Sorry, we haven't supported your device yet.");
				alertUnSupport.addButton("Exit", new ExitClickListener(this));
				alertUnSupport.create();
				ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - UNSUPPORTED - alertUnSupport=null");
			}
			alertUnSupport.show();
			break;
		// Built fresh on each call because its OK and Wifi listeners hold this dialog instance;
		// unlike the other dialogs it can be cancelled.
		case DOWNLOAD3G:
			ShopItem.debugLog("Casey - MoDownloaderActivity - showAlertDialog - DOWNLOAD3G");
			MessageDialog dialog = new MessageDialog(this);
			dialog.setCancelable(true);
			dialog.setTitle("Notice Connect");
			dialog.setMessage("You are using 3G to download game.");
			dialog.addPositiveButton("OK", new OkClickListener(this, dialog));
			dialog.addButton("Turn On Wifi", new WifiSettingsClickListener(
					this, dialog));
			dialog.setOnCancelListener(new NoticeCancelListener(this));
			dialog.create();
			dialog.show();
		default:
			alert = null;
			break;
		}

	}

	/**
	 * Modal message whose only button finishes the activity; it is used for errors this screen
	 * cannot recover from.
	 */
	final void showMessage(String title, String description) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(description);
		dialog.addButton("OK", new ExitClickListener(this));
		dialog.create();
		dialog.show();
	}

	/**
	 * Any open failure comes out as the same generic Exception, which the public stream getters
	 * turn into null.
	 */
	private static InputStream openFileStream(String fileName) throws Exception {
		try {
			ShopItem.debugLog("Casey - MoDownloaderActivity - getResInputStream - fileName="
							+ fileName);
			return new FileInputStream(new File(fileName));
		} catch (Exception ioex) {
			throw new Exception("File Not Found");
		}
	}

	/**
	 * Checks the showing state and the window before dismissing. An IllegalArgumentException from
	 * dismiss, as when the window is no longer attached, is ignored, so tear-down cannot crash
	 * here.
	 */
	static void dismissDialog(AlertDialog dialog) {
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * Blocking GET that joins the body's lines with no separators. A non-200 status or an I/O
	 * error leaves the result empty, and checkJson then treats it as an answer it cannot parse.
	 */
	private static String fetchJson(String url) {
		StringBuilder builder = new StringBuilder();	
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = client.execute(httpGet);
			final int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				InputStream content = response.getEntity().getContent();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;

				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			} else {
				ShopItem.debugLog("Casey - MoDownloaderActivity - readJson - Failed to download json");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after success and after the caught protocol and I/O errors alike, releasing the
		// client's connections before the result is returned.
		client.getConnectionManager().shutdown();

		return builder.toString();
	}

	/**
	 * Entry point for the first check and for every retry. When neither Wi-Fi nor mobile data
	 * reports a connection, it shows the NOINTERNET alert instead of asking the server.
	 */
	final void checkToDownload() {
		if (isWifiConnected(this) || is3GConnected(this)) {
			// The server is asked off the main thread, and its answer is read back on it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String json = fetchJson(url_Download);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkJson(json);
						}
					});
				}
			}).start();
		} else {
			showAlertDialog(ErrorCode.NOINTERNET);
		}
	}

	/**
	 * Only a status of SUCC or FAIL, trimmed and compared case-insensitively, leads anywhere; any
	 * other status does nothing. A missing key, or an empty body as fetchJson returns on failure,
	 * raises JSONException and ends in the URL-not-found message.
	 */
	final void checkJson(String json) {
		ShopItem.debugLog("Casey - MoDownloaderActivity - checkToDownload - json="+ json);

		try {
			JSONObject jObject = new JSONObject(json);

			if (jObject.getString("status").trim().equalsIgnoreCase("SUCC")) {
				try {
					SIZE_OF_FILE = Long.parseLong(jObject.getString("size")
							.trim());
				} catch (NumberFormatException e) {
					SIZE_OF_FILE = 0;
				}
				// Rounds bytes up to whole MiB: 15,000,000 bytes is about 14.3, so 15, which is
				// above the default limit of 10 and asks first when only mobile data is on.
				double totalSize = Math.ceil((double) SIZE_OF_FILE / 1048576);
				ShopItem.debugLog("Casey - MoDownloaderActivity - checkToDownload - totalSize="+ totalSize);
				dataUrl = jObject.getString("data").trim();

				// The notice appears only when Wi-Fi is off, mobile data is on and the rounded
				// size is above maxSize3G; a size of 0 always downloads at once.
				if (!isWifiConnected(this) && is3GConnected(this) && totalSize > maxSize3G) {
					showAlertDialog(ErrorCode.DOWNLOAD3G);
				} else {
					startDownload();
				}
			} else if (jObject.getString("status").trim().equalsIgnoreCase("FAIL")) {
				showAlertDialog(ErrorCode.UNSUPPORTED);
			}
		} catch (JSONException e) {
			ShopItem.debugLog("Casey - MoDownloaderActivity - checkToDownload - ERRORS:"+ e);
			this.showMessage("ERROR", "URL not found");
		}
	}

	final void showProgressDialog() {
		progress = new ProgressDialog2(this);
		progress.setMessage("Game Updating. Please wait...");
		progress.create();
		progress.setCancelable(false);
		progress.show();
	}

	/**
	 * Uses dataUrl from the last SUCC answer, so it only makes sense after checkJson has filled it
	 * in.
	 */
	final void startDownload() {
		new DownloadTask(this).execute(dataUrl);
	}

	/**
	 * Opens a file in the assets/ folder that StorageHelper returns, and gives null instead of
	 * throwing when the file cannot be opened.
	 */
	public static InputStream getAssetsStorageDataSDCardInputStream(Context context, String fileName) {
		try {
			return openFileStream(StorageHelper.getFolder(context, "assets/").getPath() + "/" + fileName);
		} catch (Exception e) {
			return null;
		}
	}

	public static InputStream getDrawableStorageDataSDCardInputStream(Context context, String fileName) {
		try {
			return openFileStream(StorageHelper.getFolder(context, "drawable/").getPath() + "/" + fileName);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getPathAssetsFolder(Context context) {
		return StorageHelper.getFolder(context, "assets/").getPath();
	}

	public static String getPathDrawableFolder(Context context) {
		return StorageHelper.getFolder(context, "drawable/").getPath();
	}

	public static String getPathRawFolder(Context context) {
		return StorageHelper.getFolder(context, "raw/").getPath();
	}

	public static String getPathRootStorageDataSDCard(Context context) {
		return StorageHelper.getFolder(context, "").getPath();
	}

	/**
	 * Same lookup as the assets getter but in the raw/ folder, also giving null on any failure.
	 */
	public static InputStream getRawStorageDataSDCardInputStream(Context context, String fileName) {
		try {
			return openFileStream(StorageHelper.getFolder(context, "raw/").getPath() + "/" + fileName);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads the whole config file and splits it on newlines, then splits each line at its first
	 * colon, so a value may itself hold colons: the line KEY:a:b gives a:b. Keys are trimmed and
	 * matched case-insensitively, and the last matching line wins. A missing file or key yields
	 * the empty string.
	 */
	public String getValueFromTnBConfig(String key) {
		try {
			BufferedReader bReader = new BufferedReader(new InputStreamReader(openJarEntry("res/raw/tnbconfig.dat")));
			StringBuilder dataBuilder = new StringBuilder();

			try {
				String s = null;
				while ((s = bReader.readLine()) != null) {
					dataBuilder.append(s + "\n");
				}
			} catch (Exception e) {
			} finally {
				try {
					bReader.close();
				} catch (Exception e) {
				}
			}

			String[] keyValues = dataBuilder.toString().split("\n");
			String value = "";

			for (String keyValue : keyValues) {
				try {
					int pos = keyValue.indexOf(":");
					if (pos != -1) {
						String tempKey = keyValue.substring(0, pos).trim();
						if (tempKey.equalsIgnoreCase(key)) {
							value = keyValue.substring(pos + 1,
									keyValue.length()).trim();
						}
					}
				} catch (Exception e) {
					// A failure on one line stops the scan but keeps any value already found.
					break;
				}
			}

			return value;
		} catch (Exception ie) {
			return "";
		}
	}

	/**
	 * Reports whether a mobile network is connected. If the lookup itself throws, it answers true,
	 * and checkToDownload then still contacts the server.
	 */
	public boolean is3GConnected(Context activity) {
		boolean is3G = true;

		try {
			ConnectivityManager manager = (ConnectivityManager) activity
					.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (info != null && info.isConnected()) {
				ShopItem.debugLog("Casey - MoDownloaderActivity - is3GConnected=true");
				is3G = true;
			} else {
				ShopItem.debugLog("Casey - MoDownloaderActivity - is3GConnected=false");
				is3G = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			is3G = true;
		}

		return is3G;
	}

	/**
	 * Reports whether Wi-Fi is connected, and also answers true when the lookup throws.
	 */
	public boolean isWifiConnected(Context activity) {
		boolean isWifiConnected = true;

		try {
			ConnectivityManager manager = (ConnectivityManager) activity
					.getSystemService(CONNECTIVITY_SERVICE);

			NetworkInfo info = manager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (info != null && info.isConnected()) {
				ShopItem.debugLog("Casey - MoDownloaderActivity - isWifiConnected=true");
				isWifiConnected = true;
			} else {
				ShopItem.debugLog("Casey - MoDownloaderActivity - isWifiConnected=false");
				isWifiConnected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isWifiConnected = true;
		}

		return isWifiConnected;
	}

	/**
	 * All config keys are read before the isDownloaded preference picks the path. When the
	 * preference is set, the main activity is started and this one is finished; otherwise the
	 * download URL is built and checked.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {
			String debug = getValueFromTnBConfig("DEBUG");
			// DEBUG can only switch debugging on; any other value leaves DebugConfig.isDebug as it
			// was.
			if ((debug != null) && (debug.trim().length() > 0)) {
				if (debug.equalsIgnoreCase("true")) {
					DebugConfig.isDebug = true;
				}
			}
		} catch (Exception e) {
			DebugConfig.isDebug = false;
		}

		try {
			String mainActivityName = getValueFromTnBConfig("MAINACTIVITYCLASS");
			if ((mainActivityName != null) && (mainActivityName.trim().length() > 0)) {
				mainActivityClass = Class.forName(mainActivityName);
				ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigGame - mainActivityClass="
								+ mainActivityClass);
			}
		} catch (Exception e) {
			mainActivityClass = null;
		}

		this.prefs = getApplicationContext().getSharedPreferences("DownloaderPreferences", MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();
		boolean isDownloaded = this.prefs.getBoolean("isDownloaded", false);

		if (!isDownloaded) {
			// url_Download is static and gets a query appended below, so it is reset first;
			// without this, a second onCreate in the same process would append the query twice.
			url_Download = DebugConfig.defaultDownloadUrl;
			Display display = getWindowManager().getDefaultDisplay();
			// These stay 0 in the URL if no default display is available.
			int width = 0;
			int height = 0;
			if (display != null) {
				width = display.getWidth();
				height = display.getHeight();
			}

			try {
				String downloadUrlTemp = getValueFromTnBConfig("DOWNLOADURL");
				if ((downloadUrlTemp != null) && (downloadUrlTemp.trim().length() > 0)) {
					url_Download = downloadUrlTemp;
					ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigDownload - URL_DOWNLOAD="+ url_Download);
				}
			} catch (Exception e) {
			}

			try {
				String resolutionTemp = getValueFromTnBConfig("RESOLUTION");
				if ((resolutionTemp != null) && (resolutionTemp.trim().length() > 0)) {
					resolution = resolutionTemp;
					ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigDownload - resolution="+ resolution);
				}
			} catch (Exception e) {
			}

			try {
				String phoneNameTemp = getValueFromTnBConfig("PHONE");
				if ((phoneNameTemp != null) && (phoneNameTemp.trim().length() > 0)) {
					phoneName = phoneNameTemp;
				} else {
					// Without a PHONE key, the device model is used with runs of whitespace turned
					// into underscores and then upper-cased, so a model "ab cd" becomes AB_CD.
					phoneName = Build.MODEL.replaceAll("\\s+", "_").toUpperCase();
				}
			} catch (Exception e) {
				phoneName = Build.MODEL.replaceAll("\\s+", "_").toUpperCase();
			}
			ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigDownload - phoneName="+ phoneName);

			try {
				String maxSize3GTemp = getValueFromTnBConfig("3GSUPPORTSIZE");
				if ((maxSize3GTemp != null) && (maxSize3GTemp.trim().length() > 0)) {
					// A value that is not a number falls to the catch, which restores the default
					// of 10.
					maxSize3G = Integer.parseInt(maxSize3GTemp.trim());
					ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigDownload - maxSizeResource3GSupport="+ maxSize3G);
				}
			} catch (Exception e) {
				maxSize3G = 10;
			}

			try {
				String manufactureIdtmp = getValueFromTnBConfig("MANUFACTUREID");
				if ((manufactureIdtmp != null) && (manufactureIdtmp.trim().length() > 0)) {
					manufactureId = manufactureIdtmp.trim();
					ShopItem.debugLog("Casey - MoDownloaderActivity - checkConfigDownload - manufactureId="+ manufactureId);
				}
			} catch (Exception e) {
				manufactureId = "";
			}

			Bitmap bitmap = null;
			try {
				// Tries the PNG entry first and then the JPEG one, both when decoding returns null
				// and when the first entry cannot be opened; if neither works, a white background
				// is shown instead.
				bitmap = BitmapFactory.decodeStream(openJarEntry("res/drawable/tnbsplash.png"));
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeStream(openJarEntry("tnbsplash.jpg"));
				}
			} catch (Exception e) {
				try {
					bitmap = BitmapFactory.decodeStream(openJarEntry("tnbsplash.jpg"));
				} catch (Exception e1) {
				}
			}

			ImageView image = new ImageView(getApplicationContext());

			if (bitmap != null) {
				ShopItem.debugLog("Casey - MoDownloaderActivity - onCreate - checkToDownload - "+ bitmap.toString());
				image.setImageBitmap(bitmap);
			} else {
				image.setBackgroundColor(Color.WHITE);
			}

			image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// FIT_XY stretches the splash to the full screen and ignores its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);

			setContentView(image);

			// Example: base B, manufactureId M, package P, resolution R, phone N and a 720x1280
			// screen give B/index.php?hmi=M&pkn=P&hsr=R&hsi=N&hsw=720&hsh=1280.
			url_Download = new StringBuilder().append(url_Download)
					.append("/index.php?hmi=").append(manufactureId)
					.append("&pkn=").append(getPackageName())
					.append("&hsr=").append(resolution)
					.append("&hsi=").append(phoneName)
					.append("&hsw=").append(width).append("&hsh=")
					.append(height).toString();
			ShopItem.debugLog("Casey - MoDownloaderActivity - onCreate - URL_DOWNLOAD="+ url_Download);

			checkToDownload();
		} else {
			try {
				// Any exception from starting the class named by MAINACTIVITYCLASS, such as when
				// it was never loaded, keeps this activity open and shows an error dialog.
				startActivity(new Intent(this, mainActivityClass));
				finish();
			} catch (Exception e) {
				showMessage("ERROR", "Please check your attribute MAINACTIVITYCLASS");
				ShopItem.debugLog("Casey - MoDownloaderActivity - onCreate - ERROR:"+ e+ " mainActivityClass="+ mainActivityClass);
			}
		}
	}

	/**
	 * Only the NOINTERNET alert is taken down here; the flag stays set, so onResume runs the check
	 * again.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (dialogShowing) {
			dismissDialog(alert);
		}

		wasPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (dialogShowing) {
			dialogShowing = false;
			checkToDownload();
		}

		// A pending update failure is shown only once the activity has been paused and resumed, so
		// the alert is never raised while the activity is in the background.
		if (wasPaused) {
			wasPaused = false;
			if (updateFailPending) {
				updateFailPending = false;
				showAlertDialog(ErrorCode.UPDATEFAIED);
			}
		}
	}

	/**
	 * Extracts every entry of source under destination, creating folders as needed and overwriting
	 * existing files. Any IOException, including one for an entry that lies outside the
	 * destination, is rethrown as RuntimeException, and entries extracted before the failure stay
	 * on disk.
	 */
	protected void unZip(File source, File destination) {
		String zipName = source.getPath();
		String unzipLocation = destination.getPath() + File.separator;
		try {
			int size;
			byte[] buffer = new byte[8192];

			if (!unzipLocation.endsWith("/")) {
				unzipLocation += "/";
			}

			File unzipDirectory = new File(unzipLocation);

			if (!unzipDirectory.isDirectory()) {
				unzipDirectory.mkdirs();
			}

			String canonicalBase = unzipDirectory.getCanonicalPath();
			// The trailing separator stops a sibling with a longer name from matching: a base of
			// /d/out must not accept /d/outside/x.
			String canonicalBasePrefix = canonicalBase.endsWith(File.separator) ? canonicalBase : canonicalBase + File.separator;

			ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipName), 8192));

			try {
				ZipEntry zipEntry = null;

				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					String path = unzipLocation + zipEntry.getName();
					File unzipFile = new File(path);
					String canonicalPath = unzipFile.getCanonicalPath();
					// Canonical paths resolve ".." and links, so an entry named ../x resolves
					// outside the base and stops the whole extraction.
					if (!canonicalPath.equals(canonicalBase) && !canonicalPath.startsWith(canonicalBasePrefix)) {
						throw new IOException("Entry is outside of the target directory: " + zipEntry.getName());
					}

					if (zipEntry.isDirectory()) {
						if (!unzipFile.isDirectory()) {
							unzipFile.mkdirs();
						}
					} else {
						File parentFile = unzipFile.getParentFile();
						if ((parentFile != null) && !parentFile.isDirectory()) {
							parentFile.mkdirs();
						}

						FileOutputStream fileOutputStream = new FileOutputStream(unzipFile,false);
						BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream, 8192);

						try {
							// Copies in 8192-byte chunks until read returns -1 at the end of the
							// current entry.
							while ((size = zipInputStream.read(buffer, 0, 8192)) != -1) {
								bufferOutputStream.write(buffer, 0, size);
							}

							zipInputStream.closeEntry();
						} finally {
							// Flush and close run even when the copy fails, so the output file is
							// released before the exception leaves.
							bufferOutputStream.flush();
							bufferOutputStream.close();
						}
					}
				}
			} finally {
				zipInputStream.close();
			}
		} catch (IOException e) {
			ShopItem.debugLog("Casey - MoDownloaderActivity - unZip - ERRORS:"+ e);
			throw new RuntimeException(e);
		}
	}
}
