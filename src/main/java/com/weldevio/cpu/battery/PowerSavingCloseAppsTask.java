/*
 * Runnable that calls showTip on PowerSaving_popup with the close-apps text and index 2, matching
 * JunkCloseAppsTask.
 */
package com.weldevio.cpu.battery;

class PowerSavingCloseAppsTask implements java.lang.Runnable {
    final PowerSaving_popup popup;

    PowerSavingCloseAppsTask(PowerSaving_popup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.showTip("Close All Battery Consuming Apps", 2);
    }
}
