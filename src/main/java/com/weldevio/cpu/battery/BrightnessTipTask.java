/*
 * Runnable that calls showTip on the Sacnning_Junk activity with the brightness tip text and index
 * 0.
 */
package com.weldevio.cpu.battery;

class BrightnessTipTask implements java.lang.Runnable {
    final Sacnning_Junk activity;

    BrightnessTipTask(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTip("Limit Brightness Upto 80%", 0);
    }
}
