/*
 * A Runnable that finishes the scanner activity, reached through the listener's coolingTask, once
 * the listener's delayed post fires.
 */
package com.weldevio.cpu.battery;

class FinishActivityTask2 implements Runnable {
    final RippleEndAnimationListener animationListener;

    FinishActivityTask2(RippleEndAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.coolingTask.scanner.finish();
    }
}
