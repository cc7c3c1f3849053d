package com.priterio.ui;

import android.content.Context;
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
        setGravity(17);
        // The context must be a MoActivity; other types throw ClassCastException.
        this.activity = (MoActivity) context;
    }

    public final void show() {
        // Clears old children so repeated calls don't stack spinners.
        removeAllViews();
        this.spinnerContainer = new LinearLayout(this.activity);
        this.spinnerContainer.setOrientation(LinearLayout.VERTICAL);
        this.spinnerContainer.setGravity(17);
        this.containerParams = new LinearLayout.LayoutParams(-1, -1);
        this.containerParams.gravity = 17;
        // Pivot at half of its own width and height, so the spinner turns about its center.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        // -1 repeats forever. Linear interpolation with a 1500 ms duration gives one steady full
        // turn every 1.5 s.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setStartOffset(0L);
        this.spinner = new ProgressBar(this.activity);
        // Opaque black background behind the spinner.
        this.spinner.setBackgroundColor(-16777216);
        this.spinner.setProgress(0);
        this.spinner.setMax(100);
        this.spinner.setIndeterminate(true);
        this.spinnerParams = new LinearLayout.LayoutParams(-2, -2);
        this.spinnerParams.gravity = 17;
        this.spinner.setIndeterminateDrawable(ResManager.getInstance().getDrawableByID("tnbloading"));
        this.spinner.setAnimation(rotateAnimation);
        this.spinnerContainer.addView(this.spinner, this.spinnerParams);
        addView(this.spinnerContainer, this.containerParams);
    }
}
