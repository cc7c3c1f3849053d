/*
 * Builds a full-screen vertical panel with three rows: a top bar holding a centered message and
 * left and right buttons, a scroll view wrapping one detail text view, and a centered bottom
 * button. The constructor stores itself as the static instance that getInstance hands out.
 * setContent fills the three texts and stores the center text in pendingCommand, which onKeyDown
 * and the shared PanelClickListener pass to MScreen.commandAction. The timer methods drive one
 * lazily built UnlockTimerHandler, and startUnlockTimer records MScreen.startUnlockTime, the base
 * that handler measures elapsed time from.
 */
package com.priterio.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.MoActivity;
import com.priterio.ShopItem;
import com.priterio.resources.UiResources;
import com.priterio.dialog.DialogManager;

public final class KeyLockPanel extends LinearLayout {
    /**
     * Set by every constructor call, so building a panel directly replaces the one getInstance
     * returns.
     */
    private static KeyLockPanel instance;
    /**
     * Text of the center button, or null when none was given; Back compares it with
     * MScreen.com_exit, and D-pad center and the center button send it as a command.
     */
    String pendingCommand;
    /**
     * Null until createUnlockTimer or startUnlockTimer runs, which is why the suspend and
     * unregister calls check for null first.
     */
    private UnlockTimerHandler unlockTimer;
    private PanelClickListener clickListener = new PanelClickListener(this);
    private MoActivity activity;
    private RelativeLayout buttonBar;
    private TextView messageView;
    PanelButton leftButton;
    PanelButton rightButton;
    private ScrollView scrollView;
    private TextView detailView;

    PanelButton centerButton;

    public KeyLockPanel(Context gameActivity) {
        super(gameActivity);
        int bottomMargin = 0;
        instance = this;
        int scrollTopOffset = 0;
        activity = (MoActivity) gameActivity;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.FILL);
        // A failure here is only printed, so the rest of the layout is still built.
        try {
            setBackgroundColor(UiResources.BACKGROUND_COLOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        buttonBar = new RelativeLayout(activity);
        buttonBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, scale(UiResources.MESSAGE_HEIGHT)));
        // Message width is screenHeight minus both scaled side-button widths and a further 30 raw
        // pixels.
        int availableWidth = DialogManager.screenHeight - scale(UiResources.LEFT_BUTTON_WIDTH) - scale(UiResources.RIGHT_BUTTON_WIDTH) - 30;
        messageView = new TextView(activity);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(availableWidth, scale(UiResources.MESSAGE_HEIGHT));
        messageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageParams.bottomMargin = scale(bottomMargin);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setFocusable(false);
        messageView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        messageView.setTextSize(UiResources.MESSAGE_TEXT_SIZE);
        messageView.setTextColor(UiResources.TEXT_COLOR);
        buttonBar.addView(messageView);
        leftButton = new PanelButton(activity);
        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams(scale(UiResources.LEFT_BUTTON_WIDTH), scale(UiResources.LEFT_BUTTON_HEIGHT));
        leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftButtonParams.leftMargin = scale(UiResources.LEFT_BUTTON_LEFT_MARGIN);
        leftButtonParams.topMargin = scale(UiResources.BUTTON_TOP_MARGIN);
        leftButton.setLayoutParams(leftButtonParams);
        // All three buttons share one listener, which tells them apart by identity.
        leftButton.setOnClickListener(this.clickListener);
        buttonBar.addView(leftButton);
        rightButton = new PanelButton(activity);
        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(scale(UiResources.RIGHT_BUTTON_WIDTH), scale(UiResources.RIGHT_BUTTON_HEIGHT));
        rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButtonParams.rightMargin = scale(UiResources.RIGHT_BUTTON_RIGHT_MARGIN);
        rightButtonParams.topMargin = scale(UiResources.BUTTON_TOP_MARGIN);
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setOnClickListener(this.clickListener);
        buttonBar.addView(rightButton);
        addView(buttonBar);
        if (DialogManager.dismissOnTouch) {
            // This test holds only for a screenHeight of exactly 330, exactly 500, or 900 and
            // above; there a screenWidth over 750 adds 30 to the scroll view's top margin, and
            // every other case leaves the offset 0.
            if (DialogManager.screenHeight >= 330 && (DialogManager.screenHeight >= 500 || DialogManager.screenHeight <= 330) && (DialogManager.screenHeight <= 500 || DialogManager.screenHeight >= 900)) {
                scrollTopOffset = DialogManager.screenWidth > 750 ? 30 : 0;
            } else {
                scrollTopOffset = 0;
            }
        }
        scrollView = new ScrollView(activity);
        // With dismissOnTouch the width is twice (SCROLL_HEIGHT + 20), so a SCROLL_HEIGHT of 100
        // gives scale(240); otherwise it is SCROLL_WIDTH + 50; the height is SCROLL_HEIGHT either
        // way.
        LinearLayout.LayoutParams scrollViewParams = DialogManager.dismissOnTouch ? new LinearLayout.LayoutParams(scale((UiResources.SCROLL_HEIGHT + 20) << 1), scale(UiResources.SCROLL_HEIGHT)) : new LinearLayout.LayoutParams(scale(UiResources.SCROLL_WIDTH + 50), scale(UiResources.SCROLL_HEIGHT));
        scrollViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        scrollViewParams.topMargin = scale(scrollTopOffset + UiResources.SCROLL_TOP_MARGIN);
        scrollViewParams.leftMargin = scale(UiResources.SCROLL_LEFT_MARGIN);
        scrollViewParams.rightMargin = scale(UiResources.SCROLL_RIGHT_MARGIN);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setPadding(scale(UiResources.SCROLL_PADDING_LEFT), scale(UiResources.SCROLL_PADDING_TOP), scale(UiResources.SCROLL_PADDING_RIGHT), scale(UiResources.SCROLL_PADDING_BOTTOM));
        detailView = new TextView(activity);
        FrameLayout.LayoutParams detailViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        detailViewParams.topMargin = scale(42);
        detailViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        detailView.setLayoutParams(detailViewParams);
        detailView.setGravity(Gravity.CENTER);
        detailView.setFocusable(false);
        detailView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        detailView.setTextSize(UiResources.DETAIL_TEXT_SIZE);
        detailView.setTextColor(UiResources.TEXT_COLOR);
        scrollView.addView(detailView);
        addView(scrollView);
        centerButton = new PanelButton(activity);
        LinearLayout.LayoutParams centerButtonParams = new LinearLayout.LayoutParams(scale(UiResources.CENTER_BUTTON_WIDTH), scale(UiResources.CENTER_BUTTON_HEIGHT));
        centerButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        int buttonTopMargin = UiResources.CENTER_BUTTON_TOP_MARGIN;
        // With ADJUST_CENTER_BUTTON_MARGIN set, a screenWidth over 750 raises the margin to 40
        // only on certain heights: with dismissOnTouch exactly 330, 500 or 900 and above, without
        // it exactly 250 or 600 and above. All other cases keep CENTER_BUTTON_TOP_MARGIN.
        if (UiResources.ADJUST_CENTER_BUTTON_MARGIN) {
            if (DialogManager.dismissOnTouch) {
                if (DialogManager.screenHeight >= 330 && (DialogManager.screenHeight >= 500 || DialogManager.screenHeight <= 330) && (DialogManager.screenHeight <= 500 || DialogManager.screenHeight >= 900)) {
                    if (DialogManager.screenWidth > 750) {
                        buttonTopMargin = 40;
                    }
                }
            } else if (DialogManager.screenHeight >= 250 && (DialogManager.screenHeight >= 400 || DialogManager.screenHeight <= 250) && (DialogManager.screenHeight <= 330 || DialogManager.screenHeight >= 600)) {
                if (DialogManager.screenWidth > 750) {
                    buttonTopMargin = 40;
                }
            }
            centerButtonParams.topMargin = scale(buttonTopMargin);
        } else {
            centerButtonParams.topMargin = scale(UiResources.CENTER_BUTTON_TOP_MARGIN);
        }
        // Runs after the choice above, so on screens taller than 1000 without dismissOnTouch it
        // overrides every other margin with 200 scaled units.
        if (!DialogManager.dismissOnTouch && DialogManager.screenHeight > 1000) {
            centerButtonParams.topMargin = scale(200);
        }
        centerButton.setLayoutParams(centerButtonParams);
        centerButton.setGravity(Gravity.CENTER);
        centerButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        centerButton.setTextColor(UiResources.TEXT_COLOR);
        centerButton.setTextSize(UiResources.CENTER_BUTTON_TEXT_SIZE);
        centerButton.setOnClickListener(this.clickListener);
        addView(centerButton);
    }

    // Converts a dimension to pixels using the display scale factor.
    private static int scale(int i) {
        // Adding 0.5 before truncation rounds non-negative inputs to the nearest pixel: at density
        // 1.5, 15 gives 22.5 + 0.5, so 23. Negative inputs, such as setContent's padding, truncate
        // toward zero instead: -10 gives -15 + 0.5 = -14.5, so -14.
        return (int) (DialogManager.density * i + 0.5f);
    }

    /**
     * A panel is created only when none exists, on MoActivity.mInstance.
     */
    public static KeyLockPanel getInstance() {
        if (instance == null) {
            instance = new KeyLockPanel(MoActivity.mInstance);
        }
        return instance;
    }

    /**
     * Picks a square size from screenHeight and dismissOnTouch, scales it and loads
     * UiResources.ICON_NAME at that size. With dismissOnTouch: below 330 gives 15, 331 to 499
     * gives 20, 501 to 899 gives 30, and 330, 500 or 900 and above give 40. Without it: below 250
     * gives 15, 251 to 399 gives 20, 400 to 599 gives 30, and 250 or 600 and above give 40. For
     * example, a 600-pixel-tall screen without dismissOnTouch gets 40.
     */
    public static Drawable createIcon() {
        int iconWidth;
        int iconHeight = 15;
        int screenHeight = DialogManager.screenHeight;
        if (DialogManager.dismissOnTouch) {
            if (screenHeight < 330) {
                iconWidth = 15;
            } else if (screenHeight < 500 && screenHeight > 330) {
                iconHeight = 20;
                iconWidth = 20;
            } else if (screenHeight <= 500 || screenHeight >= 900) {
                iconHeight = 40;
                iconWidth = 40;
            } else {
                iconHeight = 30;
                iconWidth = 30;
            }
        } else if (screenHeight < 250) {
            iconWidth = 15;
        } else if (screenHeight < 400 && screenHeight > 250) {
            iconHeight = 20;
            iconWidth = 20;
        } else if (screenHeight <= 330 || screenHeight >= 600) {
            iconHeight = 40;
            iconWidth = 40;
        } else {
            iconHeight = 30;
            iconWidth = 30;
        }
        return ShopItem.getScaledDrawable(UiResources.ICON_NAME, scale(iconWidth), scale(iconHeight));
    }

    /**
     * Returns true only when every step ran; a null messageText or detailText throws into the
     * outer catch and yields false, possibly after some views were already changed.
     */
    public final boolean setContent(String messageText, String detailText, String centerButtonText) {
        boolean contentSet = false;
        try {
            // Clearing and re-adding keeps the detail view the scroll view's only child, as a
            // ScrollView requires.
            scrollView.removeAllViews();
            scrollView.addView(this.detailView);
            try {
                this.messageView.setText(Html.fromHtml(messageText, new HtmlImageGetter(this), null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For text over 20 characters, negative vertical padding gives it more room in the
            // fixed-height bar; shorter text gets the bar's plain padding back.
            if (messageText.length() > 20 && !DialogManager.dismissOnTouch) {
                this.messageView.setPadding(scale(2), scale(-10), scale(2), scale(-10));
            } else {
                this.messageView.setPadding(0, 0, 0, 0);
            }
            // Markup containing "<font" skips HtmlTagHandler and sits outside the inner try, so a
            // parse failure there returns false, while the other branch only prints its failure
            // and carries on.
            if (detailText.indexOf("<font") == -1) {
                try {
                    this.detailView.setText(Html.fromHtml(detailText, null, new HtmlTagHandler()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                this.detailView.setText(Html.fromHtml(detailText), TextView.BufferType.SPANNABLE);
            }
            // Stored even when null, which hides the center button and makes a Back press send
            // com_back.
            this.pendingCommand = centerButtonText;
            if (centerButtonText != null) {
                this.centerButton.setText(centerButtonText);
                this.centerButton.setVisibility(VISIBLE);
            } else {
                this.centerButton.setVisibility(INVISIBLE);
            }
            // Each successful call hides the left button and shows the right one again, undoing
            // hideRightButton.
            this.leftButton.setVisibility(INVISIBLE);
            this.rightButton.setVisibility(VISIBLE);
            contentSet = true;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return contentSet;
    }

    public final void hideRightButton() {
        if (this.rightButton != null) {
            // INVISIBLE, so the layout keeps the button's space.
            this.rightButton.setVisibility(INVISIBLE);
            invalidate();
        }
    }

    /**
     * Only stops rescheduling; a poll already queued still runs once, and the screen-state
     * receiver is left registered.
     */
    public final void suspendUnlockTimer() {
        if (this.unlockTimer != null) {
            this.unlockTimer.cancel();
        }
    }

    /**
     * Polling is off here; it begins only once startUnlockTimer calls restart on this handler.
     */
    public final void createUnlockTimer() {
        try {
            this.unlockTimer = new UnlockTimerHandler(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A first-time handler is built on this thread and only queues its first poll, so the start
     * time set below is in place when that poll runs; later calls reset the existing handler
     * instead.
     */
    public final void startUnlockTimer() {
        if (this.unlockTimer == null) {
            this.unlockTimer = new UnlockTimerHandler(this, true);
        } else {
            this.unlockTimer.restart();
        }
        // The handler sets this to -1 when the timeout fires, so its completion branch runs once.
        MScreen.startUnlockTime = System.currentTimeMillis();
    }

    public final void unregisterUnlockTimer() {
        if (this.unlockTimer != null) {
            this.unlockTimer.unregister();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While MScreen.SMS_KEYLOCK is set every key is ignored, and because this always returns
        // true no key press reaches the default handling.
        if (!MScreen.SMS_KEYLOCK) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only an exact com_exit pending command exits; anything else, null included,
                // sends com_back.
                if (this.pendingCommand != null && this.pendingCommand.equals(MScreen.com_exit)) {
                    MScreen.getMScreen().commandAction(MScreen.com_exit);
                } else {
                    MScreen.getMScreen().commandAction(MScreen.com_back);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // D-pad down and up scroll by 20 raw pixels, unscaled.
                this.scrollView.scrollBy(0, 20);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                this.scrollView.scrollBy(0, -20);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                try {
                    // pendingCommand may be null here; any exception from the command is dropped.
                    MScreen.getMScreen().commandAction(this.pendingCommand);
                } catch (Exception e) { /*empty*/ }
            }
        }
        return true;
    }
}
