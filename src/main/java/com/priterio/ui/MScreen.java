/*
 * Drives the shop's screens by swapping MoActivity's content view, and keeps the purchase state in
 * statics that other classes read and write. The single instance from getMScreen holds the
 * language list, which must be loaded before any screen is shown because every label is read from
 * it by index. startPurchase takes either the SMS path, a KeyLockPanel with an unlock timer, or
 * the PayPal path, a loading view while PayPalCheckoutThread runs. Panel buttons and the finished
 * checkout both come back through commandAction.
 */
package com.priterio.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;

import java.math.BigDecimal;
import java.util.List;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;
import com.priterio.MData;
import com.priterio.MoActivity;
import com.priterio.dialog.BillingController;
import com.priterio.dialog.DialogManager;
import com.priterio.dialog.MainMenuView;

/**
 * The shop's screens on MoActivity: the billing screen, the price list, the help panel and the
 * purchase under way. The texts are the lang list of the loaded billing info.
 */
public final class MScreen {
    /**
     * Must be set before any method here runs, because every screen is built on it.
     */
    public static MoActivity activity;
    /**
     * Index into the billing items' prices, read by createPayment.
     */
    public static int current_indexBillingOption = 0;
    // -1 while no unlock code is chosen.
    public static int Current_INDEX_BILLING_WITH_UNLOCK_CODE = -1;
    public static boolean SMS_KEYLOCK = false;
    // -1 while no unlock countdown runs.
    public static long startUnlockTime = -1L;
    public static int screenIndex;
    public static String str_shop_iconM = "m_currnecy_icon";
    // The panel's centre button commands, shown as its label.
    public static String com_exit = "Exit";
    public static String com_back = "Back";
    private static MScreen mScreen;
    public List<String> lang;
    public MainMenuView mMbizPurchaseMenu;

    // Message 10: PayPal can't be reached.
    public Handler MoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so a message sent from a background thread
            // shows its dialog on the UI thread; other what values are ignored.
            if (msg.what == 10) {
                DialogManager.showDialog(12);
            }
        }
    };

    public static MScreen getMScreen() {
        if (mScreen == null) {
            mScreen = new MScreen();
        }
        return mScreen;
    }

    public final String replace_text(String src, String find, String with) {
        return src.replace(find, with);
    }

    /**
     * Screen 5 is the help text.
     */
    public final void show(int index) {
        if (index == 5) {
            showPanel(lang.get(1), lang.get(24), com_back);
        }
    }

    /**
     * Focus in touch mode lets the panel receive key events such as the back key as soon as it
     * replaces the screen.
     */
    private KeyLockPanel showPanel(String message, String detail, String command) {
        KeyLockPanel panel = new KeyLockPanel(activity);
        panel.rightButton.setText(lang.get(1));
        panel.setContent(message, detail, command);
        panel.setFocusableInTouchMode(true);
        activity.setContentView(panel);
        panel.requestFocus();
        return panel;
    }

    public final void showBillingScreen() {
        activity.setContentView(new BillingController(activity));
    }

    public final void showPriceListScreen() {
        screenIndex = 15;
        mMbizPurchaseMenu = new MainMenuView(activity);
        activity.setContentView(mMbizPurchaseMenu);
    }

    /**
     * Buys the current billing option, by SMS or through PayPal as the billing info says.
     */
    public final void startPurchase() {
        // SMS wins when the billing info allows both; when it allows neither, nothing happens.
        if (activity.isSMSPurchase()) {
            KeyLockPanel panel = showPanel(lang.get(14), lang.get(15), com_exit);
            DialogManager.showDialog(257);
            panel.startUnlockTimer();
        } else if (activity.isPaypalPurchase()) {
            // The loading view stays as the content until CheckoutFinishedRunnable sends the back
            // command.
            LoadingIndicatorView loading = new LoadingIndicatorView(activity);
            loading.show();
            activity.setContentView(loading);
            new PayPalCheckoutThread(this).start();
        }
    }

    /**
     * Leaves the shop for the game.
     */
    public final void backToMIDlet() {
        activity.finish();
    }

    /**
     * Matches by the label strings, so changing com_exit or com_back changes both the text and the
     * command; null or any other string does nothing.
     */
    public final void commandAction(String command) {
        if (com_exit.equals(command)) {
            DialogManager.showDialog(18);
        } else if (com_back.equals(command)) {
            if (activity.isMultiCurrency()) {
                showPriceListScreen();
            } else {
                showBillingScreen();
            }
        }
    }

    public final void doVibrate() {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
    }

    public final boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives false, and so does a network that is still connecting.
        return info != null && info.isConnected();
    }

    public static void initPayPal() {
        // Initialises PayPal only once per process, in the live environment, with the app id from
        // MData.
        if (PayPal.getInstance() == null) {
            PayPal.initWithAppID(activity, MData.getApp("PAYPALAPPID"), PayPal.ENV_LIVE);
        }
    }

    public static PayPalPayment createPayment() {
        PayPalPayment payment = new PayPalPayment();
        // BigDecimal parses the price string exactly, so "2.99" stays 2.99 with no float rounding;
        // a price that isn't a plain number throws NumberFormatException.
        payment.setSubtotal(new BigDecimal(MoActivity.con.getBillingItemsInfo().getPrice(current_indexBillingOption)));
        payment.setCurrencyType(MData.getApp("CURRENCY"));
        payment.setRecipient(MData.getApp("PAYPALRECIPIENT"));
        return payment;
    }
}
