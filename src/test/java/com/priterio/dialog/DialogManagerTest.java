/*
 * Robolectric tests of DialogManager.showDialog: for each numbered dialog they check its title,
 * message and button texts, and what each button or a cancel then does. A button either finishes
 * the activity, swaps the content view to BillingController, opens a further dialog, or only
 * closes. Each test starts the shop with Screens.startShop, and the Screens helpers read and press
 * whatever dialog is on screen. Many dialogs are shown in a row on one activity, so each check
 * concerns the dialog shown last.
 */
package com.priterio.dialog;

import static com.priterio.Screens.cancelDialog;
import static com.priterio.Screens.clickDialog;
import static com.priterio.Screens.content;
import static com.priterio.Screens.dialog;
import static com.priterio.Screens.dialogTexts;
import static com.priterio.Screens.startShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.priterio.MoActivity;
import com.priterio.ScreenStateMonitor;
import com.priterio.ui.KeyLockPanel;
import com.priterio.ui.MScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
	@Test
	public void everyDialogOpensWithItsTexts() {
		startShop("");
		// Set before the loop: the row for id 4 expects this exact string as its message, so that
		// row passes only if dialog 4 shows ScreenStateMonitor.errorMessage.
		ScreenStateMonitor.errorMessage = "Card declined";
		// Each row is a dialog id followed by texts that must all appear in that dialog.
		Object[][] dialogs = {
				{257, "Please wait", "Sending the purchase..."},
				{18, "Notice", "Your progress and your \uFFFC will be kept. Save before you exit?", "Save and exit", "Don't save"},
				{10, "Notice", "Do you want to quit the shop?", "OK", "Cancel"},
				{11, "Notice", "The licence of this game could not be checked.", "OK"},
				{12, "Notice", "The payment service cannot be reached. Please check your connection and try again.", "OK"},
				{5, "Time out", "The billing service did not answer in time.", "OK"},
				{4, "Purchase failed", "Card declined", "OK"},
				{3, "Notice", "Thank you! Your purchase was successful.", "Continue"},
				{2, "Confirm purchase", "Buy this pack for 0.99?", "OK", "Cancel"},
				{34, "Notice", "The purchase was not completed.", "OK"},
				{35, "Payment", "Please check the prices in your currency.", "OK"},
				{36, "Payment", "The payment was not correct. Please try again.", "OK"},
				{19, "TITLE TEST", "The purchase was not completed.", "OK"},
				{37, "Download error", "The game data could not be downloaded. Please try again later.", "OK"},
				{32, "TITLE_ALERT", "STR_HALF_UNLOCK", "Continue"},
				{1, "Warning!", "No Simcard Detect", "OK"},
				{9, "No answer yet. OK goes back to the shop, Continue tries the purchase again.", "OK", "Continue"}};
		for (Object[] expected : dialogs) {
			DialogManager.showDialog((Integer) expected[0]);
			assertTrue(dialog().isShowing());
			// subList(1, length) drops the id, and containsAll ignores order and extra texts; a
			// failure message shows the id and the texts found.
			assertTrue(expected[0] + ": " + dialogTexts(), dialogTexts().containsAll(Arrays.asList(expected).subList(1, expected.length)));
		}
		DialogManager.showDialog(258);
		assertTrue(dialog() instanceof ProgressDialog);
		Dialog spinner = dialog();
		// After the ProgressDialog of 258, showing 99 must leave that same dialog current:
		// assertSame fails if any new dialog replaced it.
		DialogManager.showDialog(99);
		assertSame(spinner, dialog());
	}

	@Test
	public void buttonsThatLeaveTheShop() {
		// Each row is a dialog id and a button that must finish the activity; 18 appears twice
		// because both of its buttons leave.
		Object[][] buttons = {{18, "Save and exit"}, {18, "Don't save"}, {10, "OK"}, {11, "OK"}, {3, "Continue"}, {34, "OK"},
				{19, "OK"}, {37, "OK"}, {32, "Continue"}, {1, "OK"}};
		for (Object[] button : buttons) {
			// A fresh activity per row, because one already finishing would make every later
			// isFinishing check pass.
			MoActivity activity = startShop("");
			DialogManager.showDialog((Integer) button[0]);
			clickDialog((String) button[1]);
			assertTrue(button[0] + " " + button[1], activity.isFinishing());
		}
	}

	@Test
	public void buttonsThatGoBackToTheShopScreen() {
		MoActivity activity = startShop("");
		// A positive id presses OK; a negative one, e.g. -12, shows dialog 12 and cancels it
		// instead, so -12 and -5 cover the cancel path.
		for (int id : new int[] {12, 35, 36, 9, -12, -5}) {
			// Reset to KeyLockPanel before each dialog, so the BillingController check passes only
			// if this dialog switched the screen.
			MScreen.getMScreen().show(5);
			assertTrue(content(activity) instanceof KeyLockPanel);
			DialogManager.showDialog(Math.abs(id));
			if (id > 0) {
				clickDialog("OK");
			} else {
				cancelDialog();
			}
			assertTrue(id + "", content(activity) instanceof BillingController);
		}
		assertFalse(activity.isFinishing());
	}

	@Test
	public void buttonsThatOpenTheNextDialog() {
		startShop("");
		DialogManager.showDialog(4);
		clickDialog("OK");
		// The exact list, in order, of dialog 34's row in the first test, so OK on dialog 4 must
		// open that dialog.
		assertEquals(Arrays.asList("Notice", "The purchase was not completed.", "OK"), dialogTexts());
		DialogManager.showDialog(5);
		clickDialog("OK");
		// Only checks that the dialog after dialog 5's OK offers Continue.
		assertTrue(dialogTexts().contains("Continue"));
	}

	@Test
	public void buttonsThatOnlyClose() {
		MoActivity activity = startShop("");
		// Captured once, so the final assertSame shows no closing button swapped the content view.
		android.view.View screen = content(activity);
		// -4 cancels dialog 4, whose OK opens a further dialog in the previous test; cancelling
		// must only close it.
		for (int id : new int[] {10, 2, -4}) {
			DialogManager.showDialog(Math.abs(id));
			if (id > 0) {
				clickDialog("Cancel");
			} else {
				cancelDialog();
			}
			assertFalse(dialog().isShowing());
		}
		assertSame(screen, content(activity));
		assertFalse(activity.isFinishing());
	}
}
