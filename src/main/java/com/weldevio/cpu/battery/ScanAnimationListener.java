/*
 * Listens to the scan animation of Sacnning_Junk. Each repeat increments the activity's
 * repeatCount and passes it to updateScanRound. At the end it stops the timer that feeds app
 * paths, calls a() on the six indicators and clears the path text.
 */
package com.weldevio.cpu.battery;

class ScanAnimationListener implements android.view.animation.Animation.AnimationListener {
    final Sacnning_Junk activity;

    ScanAnimationListener(Sacnning_Junk activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // purge after cancel removes cancelled tasks from the timer's queue. A cancelled Timer
        // cannot be scheduled again.
        this.activity.timer.cancel();
        this.activity.timer.purge();
        this.activity.indicatorOne.a();
        this.activity.indicatorTwo.a();
        this.activity.indicatorThree.a();
        this.activity.indicatorFour.a();
        this.activity.indicatorFive.a();
        this.activity.indicatorSix.a();
        this.activity.pathText.setText("");
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
        this.activity.repeatCount = this.activity.repeatCount + 1;
        this.activity.updateScanRound(this.activity.repeatCount);
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {

    }
}
