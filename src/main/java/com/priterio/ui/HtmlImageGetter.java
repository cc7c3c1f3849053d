/*
 * Ignores the img source and returns a new KeyLockPanel icon on each call.
 */
package com.priterio.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Every image of a panel message is the shop icon, sized for the screen.
 */
final class HtmlImageGetter implements Html.ImageGetter {
    private KeyLockPanel panel;

    HtmlImageGetter(KeyLockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Drawable drawable = KeyLockPanel.createIcon();
        // A new Drawable has empty bounds and would draw nothing in the text, so it gets its full
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
