/*
 * Runnable that finishes the Sacnning_Junk activity, reached through the listener's
 * JunkScanSetupTask; RippleAnimatorListener posts it after the spin ends.
 */
package com.weldevio.cpu.battery;

class FinishActivityTask implements java.lang.Runnable {
    final RippleAnimatorListener listener;

    FinishActivityTask(RippleAnimatorListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.setupTask.activity.finish();
    }
}
