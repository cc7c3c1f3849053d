/*
 * Stand-in for the carrier store's billing library (com.feelingk.iap): the settings of IAPLibInit.
 */
package com.feelingk.iap;

public final class IAPLibSetting {
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
