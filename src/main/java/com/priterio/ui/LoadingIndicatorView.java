/*
 * Shows a centered loading spinner: the constructor only sets up a vertical, centered layout, and
 * show builds the spinner from scratch on each call. show first removes every child view, so
 * repeated calls replace the spinner instead of stacking copies. The spinner is an indeterminate
 * ProgressBar drawn with the "tnbloading" drawable inside a full-size container, with a rotation
 * animation attached.
 */
package com.priterio.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.priterio.MoActivity;
import com.priterio.ResManager;

public final class LoadingIndicatorView extends LinearLayout {
    private LinearLayout spinnerContainer;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams spinnerParams;
    private ProgressBar spinner = null;
    private MoActivity activity;

    public LoadingIndicatorView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The context must be a MoActivity, or this cast throws.
        this.activity = (MoActivity) context;
    }

    public final void show() {
        removeAllViews();
        this.spinnerContainer = new LinearLayout(this.activity);
        this.spinnerContainer.setOrientation(LinearLayout.VERTICAL);
        this.spinnerContainer.setGravity(Gravity.CENTER);
        this.containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.containerParams.gravity = Gravity.CENTER;
        // Pivots at half the view's own width and height, so it turns about its center.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Linear interpolation with a 1500 ms duration gives one steady full turn every 1.5 s.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setStartOffset(0L);
        this.spinner = new ProgressBar(this.activity);
        this.spinner.setBackgroundColor(Color.BLACK);
        this.spinner.setProgress(0);
        this.spinner.setMax(100);
        // In indeterminate mode the progress and maximum set above have no visible effect.
        this.spinner.setIndeterminate(true);
        this.spinnerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.spinnerParams.gravity = Gravity.CENTER;
        this.spinner.setIndeterminateDrawable(ResManager.getInstance().getDrawableByID("tnbloading"));
        this.spinner.setAnimation(rotateAnimation);
        this.spinnerContainer.addView(this.spinner, this.spinnerParams);
        addView(this.spinnerContainer, this.containerParams);
    }
}
