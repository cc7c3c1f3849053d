/*
 * Gives the button a two-state colour background in place of the platform's default one.
 */
package com.priterio.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * A button of KeyLockPanel: a plain colour, lighter while pressed.
 */
final class PanelButton extends Button {
    PanelButton(Context context) {
        super(context);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF5C6BC0));
        // StateListDrawable uses the first entry that matches, and the empty set matches every
        // state, so this default must come after the pressed entry.
        background.addState(new int[0], new ColorDrawable(0xFF283593));
        setBackgroundDrawable(background);
    }
}
