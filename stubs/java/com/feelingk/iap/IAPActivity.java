/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): only the members
 * SKTBillingActivity uses. No store is reached and nothing is paid: the purchase dialog answers
 * cancel, an empty product id answers a dialog error, and only a test's own call to payNextPurchase
 * makes the next dialog answer a completed purchase.
 */
package com.feelingk.iap;

import android.app.Activity;

public class IAPActivity extends Activity {
	private static boolean nextPurchasePaid = false;
	private IAPLibSetting setting;

	/**
	 * For tests alone: the next purchase dialog is paid.
	 */
	public static void payNextPurchase() {
		nextPurchasePaid = true;
	}

	protected void IAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	protected void popPurchaseDlg(String pid, String name, String tid, String bpInfo) {
		IAPLib.OnClientListener listener = this.setting.ClientListener;
		boolean paid = nextPurchasePaid;
		nextPurchasePaid = false;
		if (pid == null || pid.length() == 0) {
			listener.onDlgError();
		} else if (paid && listener.onItemQueryComplete()) {
			listener.onItemPurchaseComplete();
		} else {
			listener.onDlgPurchaseCancel();
		}
	}
}
