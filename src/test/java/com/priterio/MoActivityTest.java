/*
 * Starts MoActivity with different SIM operators and follows the shop through the Screens helpers.
 * It checks which screen and currency each operator gets, how a row click opens a confirm dialog,
 * how the help panel and the back key return, and when the activity finishes.
 */
package com.priterio;

import static com.priterio.Screens.click;
import static com.priterio.Screens.clickDialog;
import static com.priterio.Screens.content;
import static com.priterio.Screens.dialog;
import static com.priterio.Screens.dialogTexts;
import static com.priterio.Screens.list;
import static com.priterio.Screens.startShop;
import static com.priterio.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.priterio.dialog.BillingController;
import com.priterio.dialog.DialogManager;
import com.priterio.dialog.MainMenuView;
import com.priterio.ui.KeyLockPanel;
import com.priterio.ui.MScreen;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoActivityTest {
	@Test
	public void startLoadsTheBillingInfoOfTheSimsCountry() {
		// Operator 25001 gets multi-currency billing info in RUB, so the shop opens on the price
		// list, screen 15.
		MoActivity activity = startShop("25001");
		assertTrue(content(activity) instanceof MainMenuView);
		assertEquals(15, MScreen.screenIndex);
		assertEquals("RUB", MData.getApp("CURRENCY"));
		// Start-up also copies the display height and density into DialogManager's statics.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, DialogManager.screenHeight);
		assertEquals(activity.getResources().getDisplayMetrics().density, DialogManager.density, 0f);

		// Both no operator and 31026 get the USD billing screen.
		for (String operator : new String[] {"", "31026"}) {
			activity = startShop(operator);
			assertTrue(content(activity) instanceof BillingController);
			assertEquals("USD", MData.getApp("CURRENCY"));
		}

		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// An absent SIM shows a dialog instead of the shop, and its OK closes the activity.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		activity = startShop("");
		assertTrue(dialogTexts().contains("No Simcard Detect"));
		clickDialog("OK");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void billingRowAsksToConfirmItsPrice() {
		MoActivity activity = startShop("");
		ListView list = list(activity);
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(Arrays.asList("Gear Head Pack", "1.99"), texts(row));

		list.performItemClick(row, 1, 1);
		assertEquals(1, MScreen.current_indexBillingOption);
		// U+FFFC is what Html puts in place of an img tag, here the shop icon from
		// HtmlImageGetter.
		assertTrue(texts(content(activity)).contains("\uFFFC Gear Head Pack 1.99"));
		assertTrue(dialogTexts().contains("Buy this pack for 1.99?"));
		clickDialog("Cancel");
		assertFalse(dialog().isShowing());

		click(content(activity), "Help");
		assertTrue(content(activity) instanceof KeyLockPanel);
		// Back on the help panel returns to the billing screen, because this billing info isn't
		// multi-currency; that screen's Close button ends the activity.
		MScreen.getMScreen().commandAction(MScreen.com_back);
		click(content(activity), "Close");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void priceRowAsksToConfirmAndABadRowFails() throws Exception {
		MoActivity activity = startShop("25001");
		ListView list = list(activity);
		View row = list.getAdapter().getView(2, null, list);
		// Row 2 of the price list holds the pack name and its price text.
		assertEquals(Arrays.asList("Street Racer Pack", "200,000"), texts(row));
		list.performItemClick(row, 2, 2);
		assertEquals(2, MScreen.current_indexBillingOption);
		assertTrue(dialogTexts().contains("Buy this pack for 90 RUB?"));

		// A sixth item with the id six is added to the loaded items, and the list is rebuilt so
		// that it shows.
		MoActivity.con.getBillingItemsInfo().getItems().add(new PriceItem(new JSONObject("{\"id\": \"six\", \"price\": \"10\"}")));
		MScreen.getMScreen().showPriceListScreen();
		list = list(activity);
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		// Clicking that row reports failure in a toast instead of asking to confirm.
		assertEquals("Bought item 6 failure", ShadowToast.getTextOfLatestToast());

		click(content(activity), "Back");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpPanelGoesBackToTheShop() {
		MoActivity activity = startShop("");
		click(content(activity), "Help");
		KeyLockPanel panel = (KeyLockPanel) content(activity);
		assertTrue(texts(panel).containsAll(Arrays.asList("Help", MScreen.com_back)));
		assertTrue(texts(panel).get(3).startsWith("Tap a pack to buy it."));

		// While SMS_KEYLOCK is set, neither the Back button nor the back key leaves the panel; the
		// flag is static, so it is cleared before the test goes on.
		MScreen.SMS_KEYLOCK = true;
		click(panel, MScreen.com_back);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(content(activity) instanceof KeyLockPanel);
		MScreen.SMS_KEYLOCK = false;

		click(panel, MScreen.com_back);
		assertTrue(content(activity) instanceof BillingController);
		click(content(activity), "Help");
		// The back key on the help panel also returns to the billing screen and does not finish
		// the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(content(activity) instanceof BillingController);
		assertFalse(activity.isFinishing());
	}
}
