/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): an item of a whole query.
 */
package com.feelingk.iap.net;

public final class ItemAuth {
	public String pId;
	public String pName;
}
