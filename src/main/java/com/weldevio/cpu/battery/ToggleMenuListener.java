package com.weldevio.cpu.battery;

/**
 * Toggles the normal-mode button between visible and invisible.
 */
class ToggleMenuListener implements android.view.View.OnClickListener {

    final com.weldevio.cpu.battery.BatterySaver_Black activity;

    ToggleMenuListener(com.weldevio.cpu.battery.BatterySaver_Black black) {
        super();
        this.activity = black;
    }

    @Override
    public void onClick(android.view.View view) {
        // Every other click shows the button, the next one hides it again
        if (this.activity.menuClicks % 2 == 0) {
            this.activity.normalModeButton.setVisibility(android.view.View.VISIBLE);
            // A listener is set on each show. It replaces the previous one, so there is only ever
            // one.
            this.activity.normalModeButton.setOnClickListener(new OpenNormalModeListener(this));
        }
        else {
            this.activity.normalModeButton.setVisibility(android.view.View.INVISIBLE);
        }

        // The counter only grows. Its parity decides the next state.
        this.activity.menuClicks = this.activity.menuClicks + 1;
    }
}
