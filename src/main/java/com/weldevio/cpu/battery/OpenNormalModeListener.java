/*
 * Click listener that ToggleMenuListener sets on the normal-mode button. It starts Noraml_Mode
 * from the BatterySaver_Black activity held by that toggle listener, then finishes that activity
 * so Back does not return to it.
 */
package com.weldevio.cpu.battery;

import android.content.Intent;

class OpenNormalModeListener implements android.view.View.OnClickListener {
    final ToggleMenuListener toggleListener;

    OpenNormalModeListener(ToggleMenuListener toggleListener) {
        super();
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(android.view.View view) {
        Intent intent = new android.content.Intent(this.toggleListener.activity, Noraml_Mode.class);
        this.toggleListener.activity.startActivity(intent);
        this.toggleListener.activity.finish();
    }
}
