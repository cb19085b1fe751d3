/*
 * Runnable that calls showStep(0) on Sacnning_Junk; ScanStepTaskB and ScanStepTaskC make the
 * identical call.
 */
package com.weldevio.cpu.battery;

class ScanStepTaskA implements java.lang.Runnable {
    final Sacnning_Junk activity;

    ScanStepTaskA(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showStep(0);
    }
}
