/*
 * Buys a pack through PayPal on the USD billing screen and plays PayPal's side by hand. The test
 * reads the checkout intent that MoActivity starts, calls its delegate and feeds a result back.
 * The dialog that follows shows either success or the error text the delegate left.
 */
package com.priterio;

import static com.priterio.Screens.clickDialog;
import static com.priterio.Screens.dialogTexts;
import static com.priterio.Screens.startShop;
import static com.priterio.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalResultDelegate;
import com.priterio.dialog.BillingController;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayPalPurchaseTest {
	private MoActivity activity;

	/**
	 * Confirms the third pack on the billing screen and waits for PayPal's payment screen, with the
	 * billing screen back behind it.
	 */
	private Intent buyThirdPack() throws Exception {
		activity = startShop("");
		ListView list = Screens.list(activity);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		clickDialog("OK");
		// PayPalCheckoutThread runs off the main thread, so the test polls until the checkout is
		// started for result with request code 1.
		ShadowActivity.IntentForResult checkout = waitFor(() -> shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(1, checkout.requestCode);
		// CheckoutFinishedRunnable then puts the billing screen back behind the checkout.
		waitFor(() -> Screens.content(activity) instanceof BillingController ? true : null);
		return checkout.intent;
	}

	@Test
	public void paidCheckoutConfirmsThePurchase() throws Exception {
		Intent checkout = buyThirdPack();
		assertEquals(PayPal.CHECKOUT_ACTION, checkout.getAction());
		// Subtotal, currency and recipient come from createPayment, using the third pack's price.
		assertEquals(Arrays.asList("2.99", "USD", "shop@example.com"),
				Arrays.asList(checkout.getStringExtra("subtotal"), checkout.getStringExtra("currency"), checkout.getStringExtra("recipient")));

		shadowOf(activity).receiveResult(checkout, Activity.RESULT_OK, new Intent());
		assertEquals(Arrays.asList("Notice", "Thank you! Your purchase was successful.", "Continue"), dialogTexts());
	}

	@Test
	public void cancelledCheckoutShowsWhy() throws Exception {
		// The delegate must run before each result arrives, because the failure dialog reads the
		// text it leaves in ScreenStateMonitor.errorMessage.
		Intent checkout = buyThirdPack();
		((PayPalResultDelegate) checkout.getSerializableExtra("delegate")).onPaymentCanceled("CANCELED");
		shadowOf(activity).receiveResult(checkout, Activity.RESULT_CANCELED, new Intent());
		assertEquals(Arrays.asList("Purchase failed", "The payment was cancelled.", "OK"), dialogTexts());

		((PayPalResultDelegate) checkout.getSerializableExtra("delegate")).onPaymentFailed("ERROR", "c1", "k1", "580022", "Card declined");
		// Result code 2, neither OK nor cancelled, still shows the failure dialog with PayPal's
		// message.
		shadowOf(activity).receiveResult(checkout, 2, new Intent());
		assertEquals(Arrays.asList("Purchase failed", "Card declined", "OK"), dialogTexts());
	}

	@Test
	public void offlineCheckoutShowsTheServerError() throws Exception {
		activity = startShop("");
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MScreen.isOnline returns false.
		shadowOf(manager).setActiveNetworkInfo(null);
		ListView list = Screens.list(activity);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		clickDialog("OK");
		// The dialog comes after the checkout thread's work, so the test polls for it.
		waitFor(() -> dialogTexts().contains("The payment service cannot be reached. Please check your connection and try again.") ? true : null);
		assertTrue(Screens.content(activity) instanceof BillingController);
		// No checkout activity was started.
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
	}
}
