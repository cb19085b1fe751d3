/*
 * Hands each Timer tick to the UI thread as a ScanTickTask, because the Timer thread may not touch
 * views.
 */
package com.weldevio.cpu.battery;

class ScanTimerTask extends java.util.TimerTask {
    final Sacnning_Junk activity;

    ScanTimerTask(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new ScanTickTask(this));
    }
}
