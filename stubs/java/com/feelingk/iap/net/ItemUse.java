/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): an item's use count.
 */
package com.feelingk.iap.net;

public final class ItemUse {
	public String pId;
	public String pName;
	public int pCount;
}
