/*
 * Runnable that calls showStep(0) on Sacnning_Junk, identical to the run bodies of ScanStepTaskA
 * and ScanStepTaskB.
 */
package com.weldevio.cpu.battery;

class ScanStepTaskC implements java.lang.Runnable {
    final Sacnning_Junk activity;

    ScanStepTaskC(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showStep(0);
    }
}
