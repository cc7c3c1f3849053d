/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): the callbacks of a purchase.
 */
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public final class IAPLib {
	public interface OnClientListener {
		Boolean onItemQueryComplete();

		void onItemPurchaseComplete();

		void onWholeQuery(ItemAuth[] items);

		void onItemUseQuery(ItemUse item);

		void onItemAuthInfo(ItemAuthInfo itemAuth);

		void onJoinDialogCancel();

		void onDlgError();

		void onDlgPurchaseCancel();

		void onPurchaseDismiss();

		void onDlgAutoPurchaseInfoCancel();

		void onError(int code, int detail);
	}
}
