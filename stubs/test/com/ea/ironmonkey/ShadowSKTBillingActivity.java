/*
 * Stand-in for the game's native side of SKTBillingActivity: a Robolectric shadow (the activity's
 * package must be among the instrumented ones) that records each result the activity reports.
 */
package com.ea.ironmonkey;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(SKTBillingActivity.class)
public class ShadowSKTBillingActivity extends ShadowActivity {
	public final List<Integer> results = new ArrayList<Integer>();

	@Implementation
	protected void nativePurchaseResponse(int resultID) {
		results.add(resultID);
	}
}
