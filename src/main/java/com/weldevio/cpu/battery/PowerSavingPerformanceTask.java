/*
 * Runnable that calls showTip on PowerSaving_popup with the lower-performance text and index 1,
 * matching JunkPerformanceTask.
 */
package com.weldevio.cpu.battery;

class PowerSavingPerformanceTask implements java.lang.Runnable {
    final PowerSaving_popup popup;

    PowerSavingPerformanceTask(PowerSaving_popup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.showTip("Decrease Device Performance", 1);
    }
}
