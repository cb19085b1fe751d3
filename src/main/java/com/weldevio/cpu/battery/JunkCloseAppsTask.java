/*
 * Runnable that calls showTip on Sacnning_Junk with the close-apps text and index 2, the same pair
 * PowerSavingCloseAppsTask uses.
 */
package com.weldevio.cpu.battery;

class JunkCloseAppsTask implements java.lang.Runnable {
    final Sacnning_Junk activity;

    JunkCloseAppsTask(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTip("Close All Battery Consuming Apps", 2);
    }
}
