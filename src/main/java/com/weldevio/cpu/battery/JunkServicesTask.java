/*
 * Runnable that calls showTip on Sacnning_Junk with the system-services text and index 3, the same
 * pair PowerSavingServicesTask uses.
 */
package com.weldevio.cpu.battery;

class JunkServicesTask implements java.lang.Runnable {
    final Sacnning_Junk activity;

    JunkServicesTask(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTip("Closes System Services like Bluetooth,Screen Rotation,Sync etc.", 3);
    }
}
