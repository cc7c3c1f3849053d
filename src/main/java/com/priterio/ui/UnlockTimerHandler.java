/*
 * Counts down the unlock wait on the thread that built it by posting itself a message every 50 ms.
 * Each poll asks ScreenStateMonitor for its state. Only RUNNING updates the loading dialog's
 * progress and checks whether more than timeoutMillis has passed since MScreen.startUnlockTime.
 * When it has, the handler stops, resets that time to -1, replaces the loading dialog with dialog
 * 5 and unregisters the monitor's receiver. cancel ends the chain at the next poll, and restart
 * clears both flags and starts a fresh monitor thread and chain.
 */
package com.priterio.ui;

import android.os.Handler;
import android.os.Message;

import com.priterio.MData;
import com.priterio.MoActivity;
import com.priterio.ScreenStateMonitor;
import com.priterio.UnlockState;
import com.priterio.dialog.DialogManager;

final class UnlockTimerHandler extends Handler {
    private static int[] stateSwitchMap;
    private KeyLockPanel panel;
    private boolean started = false;
    private boolean stopped = false;
    private int timeoutMillis = 30000;
    private boolean startImmediately = true;
    private ScreenStateMonitor screenStateMonitor;

    public UnlockTimerHandler(KeyLockPanel panel, boolean startImmediate) {
        this.panel = panel;
        try {
            this.screenStateMonitor = new ScreenStateMonitor(MoActivity.mInstance);
            // If UNLOCKTIME is missing or not a number, the exception skips the lines below: the
            // 30000 ms default stays, and neither the monitor thread nor polling starts.
            this.timeoutMillis = Integer.valueOf(MData.getApp("UNLOCKTIME"));
            this.startImmediately = startImmediate;
            new Thread(this.screenStateMonitor).start();
            if (this.startImmediately) {
                this.startPolling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPolling() {
        // The started flag keeps a second call from opening a parallel message chain.
        if (!this.started) {
            this.started = true;
            this.sendEmptyMessage(0);
        }
    }

    /**
     * Lazily maps each UnlockState ordinal to a fixed case number; unlisted states stay 0 and fall
     * to the default case, which only keeps polling.
     */
    private static int[] getStateOrdinalMap() {
        int[] map = UnlockTimerHandler.stateSwitchMap;
        if (map == null) {
            map = new int[UnlockState.values().length];
            try {
                map[UnlockState.DONE.ordinal()] = 3;
            } catch (NoSuchFieldError ex) {
            }
            try {
                map[UnlockState.RUNNING.ordinal()] = 1;
            } catch (NoSuchFieldError ex2) {
            }
            try {
                map[UnlockState.TIMEOUT.ordinal()] = 2;
            } catch (NoSuchFieldError ex3) {
            }
            UnlockTimerHandler.stateSwitchMap = map;
        }
        return map;
    }

    public final void restart() {
        this.started = false;
        this.stopped = false;
        new Thread(this.screenStateMonitor).start();
        this.startPolling();
    }

    public final void cancel() {
        this.stopped = true;
    }

    public final void unregister() {
        MoActivity.mInstance.unregisterReceiver(this.screenStateMonitor.receiver);
    }

    // Polls every 50 ms and updates progress until the unlock time has elapsed.
    @Override
    public final void handleMessage(Message msg) {
        boolean done = false;
        switch (getStateOrdinalMap()[this.screenStateMonitor.getState().ordinal()]) {
            case 1: {
                int timeout = this.timeoutMillis;
                if (DialogManager.loadingDialog != null) {
                    // Progress is elapsed time over one hundredth of the timeout: a 30000 ms
                    // timeout gives a divisor of 300, so 15000 ms elapsed shows 50.
                    DialogManager.loadingDialog.setProgress((int) (System.currentTimeMillis() - MScreen.startUnlockTime) / (timeout / 100));
                }
                // The -1 check keeps this branch from firing again after it has run once.
                if (System.currentTimeMillis() - MScreen.startUnlockTime > this.timeoutMillis && MScreen.startUnlockTime != -1L) {
                    this.panel.suspendUnlockTimer();
                    MScreen.startUnlockTime = -1L;
                    done = true;
                    DialogManager.dismissLoadingDialog();
                    DialogManager.showDialog(5);
                    this.unregister();
                    break;
                }
                break;
            }
            default:
                break;
        }
        if (!done && !this.stopped) {
            this.sendMessageDelayed(this.obtainMessage(), 50L);
        }
    }
}
