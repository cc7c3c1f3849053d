/*
 * Checks SKTBillingActivity with a shadow that records its results. Each test starts the activity
 * with or without an INDEX extra, runs it through to destroy, then compares the PID it chose and
 * the results it reported.
 */
package com.ea.ironmonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.feelingk.iap.IAPActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSKTBillingActivity.class, instrumentedPackages = "com.ea.ironmonkey")
public class SKTBillingActivityTest {
	/**
	 * Runs the activity through its whole life for one purchase request.
	 */
	private static SKTBillingActivity buy(Integer index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SKTBillingActivity.class);
		if (index != null) {
			intent.putExtra("INDEX", index);
		}
		// The full life cycle runs, so the results include anything reported on pause, stop or
		// destroy.
		SKTBillingActivity activity = Robolectric.buildActivity(SKTBillingActivity.class, intent).setup().pause().stop().destroy().get();
		assertTrue(activity.isFinishing());
		return activity;
	}

	private static Object results(SKTBillingActivity activity) {
		return Shadow.<ShadowSKTBillingActivity>extract(activity).results;
	}

	@Test
	public void unpaidPackReportsOneFailure() {
		String[] pids = {"0900774854", "0900774855", "0900774856", "0900774857", "0900774859"};
		// Indexes 2 to 6 map onto pids[0] to pids[4].
		for (int index = 2; index <= 6; index++) {
			SKTBillingActivity activity = buy(index);
			assertEquals(pids[index - 2], activity.PID);
			// Without payNextPurchase, each purchase reports only 0.
			assertEquals(Collections.singletonList(0), results(activity));
		}
	}

	@Test
	public void paidPackReportsOneSuccess() {
		// Arms the next purchase to be paid, which turns the reported result into 2.
		IAPActivity.payNextPurchase();
		SKTBillingActivity activity = buy(4);
		assertEquals("0900774856", activity.PID);
		assertEquals(Arrays.asList(2), results(activity));
	}

	@Test
	public void missingIndexAsksWithAnEmptyPid() {
		// With no INDEX extra the PID stays empty and the result is still 0.
		SKTBillingActivity activity = buy(null);
		assertEquals("", activity.PID);
		assertEquals(Collections.singletonList(0), results(activity));
	}
}
