/*
 * Each instance registers its receiver when it is built and unregisters it at the first sent
 * result, so one instance covers one send. run marks RUNNING and hands the current option's code
 * to SmsManager, addressed to the SMSNUMBER app setting. The receiver then stops the unlock
 * countdown and shows the success or failure dialog.
 */
package com.priterio;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.priterio.dialog.DialogManager;
import com.priterio.ui.KeyLockPanel;
import com.priterio.ui.MScreen;

/**
 * Sends the purchase SMS of the current billing option and follows its sent result.
 */
public final class ScreenStateMonitor implements Runnable {
	private static final String SMS_SENT = "com.priterio.SMS_SENT";
	/**
	 * The text that dialog 4 shows for the last failed purchase.
	 */
	public static String errorMessage;
	private Context context;
	/**
	 * volatile because run and the receiver may set it on threads other than the one calling
	 * getState; it stays DONE until run starts.
	 */
	private volatile UnlockState state = UnlockState.DONE;

	/**
	 * Turns the sent result into DONE and dialog 3, or any failure into TIMEOUT and dialog 4; either
	 * way the unlock countdown stops.
	 */
	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			KeyLockPanel.getInstance().suspendUnlockTimer();
			MScreen.startUnlockTime = -1L;
			context.unregisterReceiver(this);
			if (getResultCode() == Activity.RESULT_OK) {
				state = UnlockState.DONE;
				DialogManager.showDialog(3);
			} else {
				state = UnlockState.TIMEOUT;
				errorMessage = MScreen.getMScreen().lang.get(17);
				DialogManager.showDialog(4);
			}
		}
	};

	public ScreenStateMonitor(Context context) {
		this.context = context;
		context.registerReceiver(this.receiver, new IntentFilter(SMS_SENT));
	}

	public final UnlockState getState() {
		return state;
	}

	@Override
	public final void run() {
		this.state = UnlockState.RUNNING;
		PriceItem option = MoActivity.con.getBillingItemsInfo().getItems().get(MScreen.current_indexBillingOption);
		// No delivery intent is passed, so only the sent result reaches the receiver, never
		// delivery.
		PendingIntent sent = PendingIntent.getBroadcast(this.context, 0, new Intent(SMS_SENT), 0);
		SmsManager.getDefault().sendTextMessage(MData.getApp("SMSNUMBER"), null, option.getCode(), sent, null);
	}
}
