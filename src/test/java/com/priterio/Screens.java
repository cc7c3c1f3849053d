/*
 * Gives the tests one way to start MoActivity with a chosen SIM operator and to read and press
 * what is on screen. Texts are gathered from the view tree depth-first, and clicks find their view
 * by exact text. Every click or wait idles the main looper, so posted work and new dialogs are in
 * place before the next check. The dialog helpers always act on the latest dialog Robolectric saw.
 */
package com.priterio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.dialog.MainMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests read off the screen, and how they start the shop.
 */
public final class Screens {
	/**
	 * Starts the shop with a SIM of this operator (null: a SIM with none).
	 */
	public static MoActivity startShop(String simOperator) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator(simOperator);
		return Robolectric.buildActivity(MoActivity.class).setup().get();
	}

	/**
	 * The screen that the activity shows.
	 */
	public static View content(Activity activity) {
		// The first child of the content frame is the view that was passed to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * The list of the billing screen or the price list.
	 */
	public static ListView list(Activity activity) {
		// The list is the first child of the price list and the second child of the billing
		// screen.
		return (ListView) ((ViewGroup) content(activity)).getChildAt(content(activity) instanceof MainMenuView ? 0 : 1);
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			// A TextView's own text is taken even for a subclass such as a Button.
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static List<String> dialogTexts() {
		return texts(dialog().getWindow().getDecorView());
	}

	/**
	 * Clicks the view below root that shows this text.
	 */
	public static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("No view shows " + text);
		}
		// The first match in depth-first order is the one clicked.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View find(View view, String text) {
		// Only exact full-text matches count.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void clickDialog(String text) {
		click(dialog().getWindow().getDecorView(), text);
	}

	public static void cancelDialog() {
		dialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T> T waitFor(Callable<T> condition) throws Exception {
		// Up to 1000 rounds with a 10 ms sleep gives at least 10 s before timing out; the first
		// non-null value is returned.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
