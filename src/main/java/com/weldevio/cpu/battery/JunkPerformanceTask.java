/*
 * Runnable that calls showTip on Sacnning_Junk with the lower-performance text and index 1, the
 * same pair PowerSavingPerformanceTask uses.
 */
package com.weldevio.cpu.battery;

class JunkPerformanceTask implements java.lang.Runnable {
    final Sacnning_Junk activity;

    JunkPerformanceTask(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTip("Decrease Device Performance", 1);
    }
}
