/*
 * Builds the app's modal dialogs: showDialog maps an integer id to one dialog, builds it on
 * MoActivity.mInstance with texts from MScreen's lang table, and attaches the listeners that act
 * on each button. Two progress dialogs are kept in static fields. loadingDialog is created by id
 * 257 and closed by dismissLoadingDialog, which the dialogs for ids 5, 4, 3 and 32 call before
 * building their own. Every case needs MoActivity.mInstance and MScreen.getMScreen() to be ready
 * and, as with any Android dialog, must run on the UI thread.
 */
package com.priterio.dialog;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;

import com.priterio.MoActivity;
import com.priterio.ScreenStateMonitor;
import com.priterio.ui.MScreen;

public final class DialogManager {

	/**
	 * Set by id 257 and nulled by dismissLoadingDialog, so a later dismiss call finds nothing to
	 * close.
	 */
	public static ProgressDialog2 loadingDialog;

	public static boolean dismissOnTouch;

	public static float density;

	public static float touchY;

	public static int screenWidth;

	public static int screenHeight;

	/**
	 * Holds the spinner dialog from id 258; each 258 call replaces the reference.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * Resets the dialog's start and end times to -1, dismisses it, then drops the reference. With
	 * no loading dialog showing it does nothing, so callers may invoke it unconditionally.
	 */
	public static void dismissLoadingDialog() {
		if (DialogManager.loadingDialog != null) {
			DialogManager.loadingDialog.startTime = -1L;
			DialogManager.loadingDialog.endTime = -1L;
			DialogManager.loadingDialog.dismiss();
			DialogManager.loadingDialog = null;
		}
	}

	/**
	 * Ids with no case fall through the switch and show nothing. Each case builds, configures and
	 * shows its dialog in one pass, so asking for the same id twice builds a second dialog.
	 */
	public static void showDialog(int dialogId) {
		switch (dialogId) {
		case 257:
			// Not cancelable, so back presses leave it up until dismissLoadingDialog runs.
			DialogManager.loadingDialog = new ProgressDialog2(MoActivity.mInstance);
			DialogManager.loadingDialog.setProgress(0);
			DialogManager.loadingDialog.setCancelable(false);
			DialogManager.loadingDialog.setTitle(MScreen.getMScreen().lang.get(9));
			DialogManager.loadingDialog.setMessage(MScreen.getMScreen().lang.get(12));
			DialogManager.loadingDialog.show();
			break;

		case 18:
			final String SAVE_AND_EXIT = MScreen.getMScreen().lang.get(5);
			final String DO_NOT_SAVE = MScreen.getMScreen().lang.get(6);

			// Held in exitDialog so the body text can be computed before setMessage is called.
			ConfirmDialogBuilder exitDialog = new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							SAVE_AND_EXIT,
							new SaveAndExitListener())
					.setNegativeButton(
							DO_NOT_SAVE,
							new ExitWithoutSaveListener())
					.setTitle(MScreen.getMScreen().lang.get(10));
			String exitBody = MScreen.getMScreen().replace_text(
					MScreen.getMScreen().lang.get(45),
					"[FortunePointText]", "<img>");
			System.out.println("MbizDialogController.makeTextBodyNotice() morgan see body: " + exitBody);
			exitDialog.setMessage(exitBody).show();
			break;

		case 10:
			final String CANCEL = MScreen.getMScreen().lang.get(2);
			final String OK = MScreen.getMScreen().lang.get(3);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							CANCEL,
							new TerminateOkListener())
					.setNegativeButton(
							OK,
							new NoOpClickListener())
					.setTitle(MScreen.getMScreen().lang.get(10))
					.setMessage(
							MScreen.getMScreen().lang.get(23))
					.show();
			break;

		case 11:
			final String OK_LICENSE = MScreen.getMScreen().lang.get(18);

			// Not cancelable, so the dialog stays until its single button runs
			// LicenseErrorOkListener.
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_LICENSE,
							new LicenseErrorOkListener())
					.setCancelable(false)
					.setTitle(MScreen.getMScreen().lang.get(10))
					.setMessage(
							MScreen.getMScreen().lang.get(19))
					.show();
			break;

		case 12:
			final String OK_SERVER = MScreen.getMScreen().lang.get(2);

			// A back press runs ServerErrorCancelListener rather than the button's listener, so
			// the two exits run different code.
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_SERVER,
							new ServerErrorOkListener())
					.setOnCancelListener(new ServerErrorCancelListener())
					.setTitle(MScreen.getMScreen().lang.get(10))
					.setMessage(
							MScreen.getMScreen().lang.get(20))
					.show();
			break;

		case 5:
			// Closes any loading dialog first, since it is not cancelable and would otherwise stay
			// over this one.
			dismissLoadingDialog();
			final String CLOSE = MScreen.getMScreen().lang.get(2);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							CLOSE,
							new ExitClickListener())
					.setOnCancelListener(new AppErrorCancelListener())
					.setCancelable(true)
					.setTitle(MScreen.getMScreen().lang.get(21))
					.setMessage(MScreen.getMScreen().lang.get(22))
					.show();

			break;

		case 4:
			// Same ordering as id 5: the loading dialog is closed first.
			dismissLoadingDialog();
			final String OK_PURCHASE_ERROR = MScreen.getMScreen().lang.get(2);

			// The message is whatever ScreenStateMonitor.errorMessage holds at this moment, so the
			// caller sets it before asking for id 4.
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_PURCHASE_ERROR,
							new PurchaseErrorOkListener())
					.setCancelable(true)
					.setOnCancelListener(new NoOpCancelListener())
					.setTitle(MScreen.getMScreen().lang.get(16))
					.setMessage(
							ScreenStateMonitor.errorMessage)
					.show();

			break;

		case 3:
			dismissLoadingDialog();
			// Requests garbage collection before building the dialog; ids 32, 34, 35 and 36 do the
			// same.
			System.gc();
			final String OK_PURCHASE_SUCCESS = MScreen.getMScreen().lang.get(4);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_PURCHASE_SUCCESS,
							new PurchaseSuccessOkListener())
					.setCancelable(true)
					.setTitle(MScreen.getMScreen().lang.get(10))
					.setMessage(
							MScreen.getMScreen().lang.get(13))
					.show();

			break;

		case 2:
			final String ONE_MORE_TIME = MScreen.getMScreen().lang.get(2);
			final String NO_THANKS = MScreen.getMScreen().lang.get(3);

			// The price uses the row index last stored in MScreen.current_indexBillingOption by
			// BillingItemClickListener, and MoActivity.con must be set. For index 2, getPrice(2)'s
			// result is wrapped as <font color=#FF8800>…</font> and passed with "[price]" to
			// replace_text.
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							ONE_MORE_TIME,
							new BillingConfirmOkListener())
					.setNegativeButton(
							NO_THANKS,
							new NoOpClickListenerB())
					.setTitle(MScreen.getMScreen().lang.get(7))
					.setMessage(
							MScreen.getMScreen().replace_text(
									MScreen.getMScreen().lang.get(44),
									"[price]",
									"<font color=#FF8800>"
											+ MoActivity.con.getBillingItemsInfo().getPrice(
													MScreen.current_indexBillingOption) + "</font>"))
					.show();
			break;

		case 34:
			System.gc();
			final String TRY_AGAIN_PURCHASE_ERROR = MScreen.getMScreen().lang.get(2);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							TRY_AGAIN_PURCHASE_ERROR,
							new PriceOrBackClickListener())
					.setCancelable(true)
					.setTitle(MScreen.getMScreen().lang.get(10))
					.setMessage(
							MScreen.getMScreen().lang.get(11))
					.show();
			break;

		case 35:
			System.gc();
			final String TRY_AGAIN_MULTI_CONFIRM_LABEL = MScreen.getMScreen().lang.get(2);
			// The button's listener opens the price-list screen in multi-currency mode and the
			// billing screen otherwise.
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							TRY_AGAIN_MULTI_CONFIRM_LABEL,
							new MultiCurrencyConfirmListener()).setCancelable(true)
					.setTitle(MScreen.getMScreen().lang.get(27))
					.setMessage(MScreen.getMScreen().lang.get(30)).show();
			break;

		case 36:
			System.gc();
			final String TRY_AGAIN_MULTI_PAYMENT_INCORRECT = MScreen.getMScreen().lang.get(2);
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							TRY_AGAIN_MULTI_PAYMENT_INCORRECT,
							new PaymentIncorrectOkListener()).setCancelable(true)
					.setTitle(MScreen.getMScreen().lang.get(27))
					.setMessage(MScreen.getMScreen().lang.get(29)).show();
			break;

		case 19:
			final String BACK = MScreen.getMScreen().lang.get(2);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							BACK,
							new ShopWarningOkListener())
					.setCancelable(true)
					.setTitle("TITLE TEST")
					.setMessage(
							MScreen.getMScreen().lang
									.get(11))
					.show();
			break;

		case 37:
			final String OK_DOWNLOAD_ANDROID = MScreen.getMScreen().lang.get(2);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_DOWNLOAD_ANDROID,
							new DownloadErrorOkListener())
					.setTitle(
							MScreen.getMScreen().lang.get(47))
					.setMessage(
							MScreen.getMScreen().lang
									.get(48))
					.show();
			break;

		case 32:
			// Same ordering as id 5; not cancelable, so only the button closes it.
			dismissLoadingDialog();
			System.gc();
			final String OK_UNLOCK_SUCCESS = MScreen.getMScreen().lang.get(4);
			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_UNLOCK_SUCCESS,
							new UnlockOkListener())
					.setCancelable(false)
					.setTitle("TITLE_ALERT")
					.setMessage("STR_HALF_UNLOCK").show();

			break;

		case 1:
			final String OK_NO_SIMCARD = MScreen.getMScreen().lang.get(2);

			new ConfirmDialogBuilder(MoActivity.mInstance)
					.setPositiveButton(
							OK_NO_SIMCARD,
							new NoSimCardOkListener())
					.setCancelable(false)
					.setTitle("Warning!")
					.setMessage("No Simcard Detect").show();
			break;

		case 258:
			// requestWindowFeature must come before show(), because Android rejects window
			// features once content has been set.
			progressDialog = new ProgressDialog(MoActivity.mInstance);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();

			// Linear Layout Initialization
			LinearLayout layout = new LinearLayout(
					MoActivity.mInstance);
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundColor(Color.TRANSPARENT);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT
					);

			// ProgressBar Initialization
			ProgressBar progressBar = new ProgressBar(
					MoActivity.mInstance);
			LayoutParams params2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT
					);

			params2.gravity = Gravity.CENTER;

			layout.addView(progressBar, params2);
			// Replaces the dialog's standard content after it is shown with a full-size
			// transparent layout holding a centered ProgressBar.
			progressDialog.setContentView(layout, params);
			break;

		case 9:
			final String BUY_GULE = MScreen.getMScreen().lang.get(2);
			final String CHECK_BILLING_ITEMS = MScreen.getMScreen().lang.get(4);

			// the positive button's listener receives this same builder
			ConfirmDialogBuilder infoDialog = new ConfirmDialogBuilder(MoActivity.mInstance);
			infoDialog
					.setTitle(MScreen.getMScreen().lang.get(0))
					.setPositiveButton(
							BUY_GULE,
							new DialogDismissClickListener(
									infoDialog))
					.setNegativeButton(
							CHECK_BILLING_ITEMS,
							new PurchaseMenuClickListener())
					.show();
			break;
		}
	}
}
