/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): an item's authorisation.
 */
package com.feelingk.iap.net;

public final class ItemAuthInfo {
	public int pCount;
	public byte[] pExpireDate;
	public String pToken;
}
