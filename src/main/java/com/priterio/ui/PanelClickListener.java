/*
 * Routes taps on the KeyLockPanel buttons to MScreen, and does nothing while MScreen.SMS_KEYLOCK
 * is set. The center button vibrates and runs the panel's pendingCommand when it is not null. The
 * left button only vibrates, because its command stays null. The right button calls show(5).
 */
package com.priterio.ui;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    private KeyLockPanel panel;

    public PanelClickListener(KeyLockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (!MScreen.SMS_KEYLOCK) {
            if (view == this.panel.centerButton || view == this.panel.leftButton) {
                MScreen.getMScreen().doVibrate();
                String pendingCommand = null;
                if (view == this.panel.centerButton) {
                    pendingCommand = this.panel.pendingCommand;
                }
                if (pendingCommand != null) {
                    MScreen.getMScreen().commandAction(pendingCommand);
                }
            } else if (view == this.panel.rightButton) {
                MScreen.getMScreen().show(5);
            }
        }
    }
}
