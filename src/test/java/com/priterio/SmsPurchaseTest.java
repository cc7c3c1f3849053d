/*
 * Buys a pack by SMS on the RUB price list and plays the network's side: the test waits for the
 * sent SMS, then broadcasts its sent intent with a result code to the app's receiver. It checks
 * the lock panel and the wait dialog during the purchase, the dialogs for success, failure and
 * time-out, and leaving with the back key.
 */
package com.priterio;

import static com.priterio.Screens.clickDialog;
import static com.priterio.Screens.dialog;
import static com.priterio.Screens.dialogTexts;
import static com.priterio.Screens.startShop;
import static com.priterio.Screens.texts;
import static com.priterio.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.priterio.dialog.DialogManager;
import com.priterio.ui.KeyLockPanel;
import com.priterio.ui.MScreen;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseTest {
	private MoActivity activity;

	/**
	 * Confirms the second pack on the price list and waits for its SMS.
	 */
	private ShadowSmsManager.TextSmsParams buySecondPack() throws Exception {
		activity = startShop("25001");
		ListView list = Screens.list(activity);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		clickDialog("OK");
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// The SMS goes out only after the confirm, so the test polls until Robolectric has
		// recorded it.
		return waitFor(() -> sms.getLastSentTextMessageParams());
	}

	private void answer(ShadowSmsManager.TextSmsParams sent, int resultCode) {
		// An ordered broadcast carries the result code, as the sent PendingIntent's would; idling
		// the looper lets the receiver run.
		activity.sendOrderedBroadcast(shadowOf(sent.getSentIntent()).getSavedIntent(), null, null, null, resultCode, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sentSmsConfirmsThePurchase() throws Exception {
		ShadowSmsManager.TextSmsParams sent = buySecondPack();
		assertEquals("1121", sent.getDestinationAddress());
		assertEquals("CASH 2", sent.getText());
		// The SMS path of startPurchase shows the panel with the Exit command, together with the
		// wait dialog.
		assertTrue(Screens.content(activity) instanceof KeyLockPanel);
		assertTrue(texts(Screens.content(activity)).containsAll(Arrays.asList("Purchase in progress", MScreen.com_exit)));
		assertTrue(dialogTexts().containsAll(Arrays.asList("Please wait", "Sending the purchase...")));

		answer(sent, Activity.RESULT_OK);
		assertEquals(Arrays.asList("Notice", "Thank you! Your purchase was successful.", "Continue"), dialogTexts());
		// Success stops the countdown and closes the loading dialog.
		assertEquals(-1L, MScreen.startUnlockTime);
		assertEquals(null, DialogManager.loadingDialog);
		clickDialog("Continue");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedSmsShowsWhy() throws Exception {
		answer(buySecondPack(), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		// A failed send shows why, and closing that dialog shows a second notice.
		assertEquals(Arrays.asList("Purchase failed", "The purchase SMS could not be sent. Nothing was charged.", "OK"), dialogTexts());
		clickDialog("OK");
		assertEquals(Arrays.asList("Notice", "The purchase was not completed.", "OK"), dialogTexts());
	}

	@Test
	public void noAnswerTimesOut() throws Exception {
		buySecondPack();
		// Backdating the start by 30 s and idling 60 ms lets the timer tick; the bar is then
		// expected within 1 of 50, halfway.
		MScreen.startUnlockTime = System.currentTimeMillis() - 30000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		// The bar is the first child of the second child of the parent of the view with this id.
		ProgressBar progress = (ProgressBar) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog().findViewById(2131204504).getParent()).getChildAt(1)).getChildAt(0);
		assertEquals(50, progress.getProgress(), 1);

		// Once more than 60 s have passed, the timer gives up with the time-out dialog.
		MScreen.startUnlockTime = System.currentTimeMillis() - 61000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(Arrays.asList("Time out", "The billing service did not answer in time.", "OK"), dialogTexts());
		clickDialog("OK");
		// Its OK leads to a choice whose Continue goes back to the wait.
		assertTrue(dialogTexts().containsAll(Arrays.asList("OK", "Continue")));
		clickDialog("Continue");
		assertTrue(dialogTexts().contains("Please wait"));
	}

	@Test
	public void exitOnTheWaitAsksToSave() throws Exception {
		buySecondPack();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key during the wait asks whether to save before exiting; the second text holds
		// the icon as U+FFFC.
		assertEquals(Arrays.asList("Notice", "Save and exit", "Don't save"), Arrays.asList(dialogTexts().get(0), dialogTexts().get(2), dialogTexts().get(3)));
		assertTrue(dialogTexts().get(1).startsWith("Your progress and your \uFFFC will be kept."));
		clickDialog("Don't save");
		// Don't save ends the activity and dismisses the dialog.
		assertTrue(activity.isFinishing());
		assertFalse(dialog().isShowing());
	}
}
