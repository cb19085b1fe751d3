/*
 * Runnable that calls showTip on PowerSaving_popup with the system-services text and index 3,
 * matching JunkServicesTask.
 */
package com.weldevio.cpu.battery;

class PowerSavingServicesTask implements java.lang.Runnable {
    final PowerSaving_popup popup;

    PowerSavingServicesTask(PowerSaving_popup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.showTip("Closes System Services like Bluetooth,Screen Rotation,Sync etc.", 3);
    }
}
