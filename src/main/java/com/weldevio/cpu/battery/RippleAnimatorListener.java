/*
 * Reacts to the center-image spin set up by JunkScanSetupTask, reaching Sacnning_Junk and the
 * results bundle through that task. On start it rewrites the result text in white as the cleared
 * amount. On end it stops the ripple, passes the activity to AdsHelper.showInterstitial and
 * schedules FinishActivityTask.
 */
package com.weldevio.cpu.battery;

class RippleAnimatorListener implements android.animation.Animator.AnimatorListener {
    final JunkScanSetupTask setupTask;
    final com.skyfishjy.library.RippleBackground rippleBackground;

    RippleAnimatorListener(JunkScanSetupTask setupTask, com.skyfishjy.library.RippleBackground rippleBackground) {
        super();
        this.setupTask = setupTask;
        this.rippleBackground = rippleBackground;
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        this.rippleBackground.stopRippleAnimation();
        // Close the screen one second after the animation ends
        new android.os.Handler().postDelayed(new FinishActivityTask(this), 1000);
        AdsHelper.showInterstitial(this.setupTask.activity);
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        this.setupTask.activity.resultText.setText("Cleared " + this.setupTask.results.getString("junk") + " MB");
        this.setupTask.activity.resultText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
    }
}
