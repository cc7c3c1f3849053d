/*
 * Loads one raw JSON resource chosen by country code and keeps its parts: the static "app"
 * settings read through getApp, the payment mode, the multi-currency flag and the billing options.
 * The "lang" strings go straight into MScreen's lang list instead. Construction must come before
 * any screen reads MScreen lang or anything calls getApp, since both are filled only here.
 */
package com.priterio;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.priterio.ui.MScreen;

/**
 * The billing info of the SIM's country, res/raw/priterio_info_<mcc>, or priterio_info_en_intl
 * where the country has none.
 */
public final class MData {
	private static JSONObject app;
	final String payment;
	final boolean multiCurrency;
	private BillingItemsInfo billingItemsInfo;

	MData(Context context, String mcc) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("priterio_info_" + mcc, "raw", context.getPackageName());
		// getIdentifier gives 0 for a missing name, so a code such as "123" with no
		// priterio_info_123 falls back to the international file.
		if (id == 0) {
			id = resources.getIdentifier("priterio_info_en_intl", "raw", context.getPackageName());
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(id), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append('\n');
			}
			reader.close();
			JSONObject info = new JSONObject(builder.toString());
			app = info.getJSONObject("app");
			this.payment = info.getString("payment");
			this.multiCurrency = info.getBoolean("multiCurrency");
			this.billingItemsInfo = new BillingItemsInfo(info.getJSONArray("items"), info.getBoolean("itemIcons"));
			JSONArray texts = info.getJSONArray("lang");
			ArrayList<String> lang = new ArrayList<String>();
			for (int i = 0; i < texts.length(); i++) {
				lang.add(texts.getString(i));
			}
			MScreen.getMScreen().lang = lang;
		} catch (Exception e) {
			// A missing key, a wrong value type or a read failure all end here, with the resource
			// name in the message.
			throw new IllegalStateException("Unreadable billing info " + resources.getResourceEntryName(id), e);
		}
	}

	/**
	 * A setting of the billing info's "app" object, or "" when it has none.
	 */
	public static String getApp(String key) {
		return app.optString(key);
	}

	public final BillingItemsInfo getBillingItemsInfo() {
		return billingItemsInfo;
	}
}
