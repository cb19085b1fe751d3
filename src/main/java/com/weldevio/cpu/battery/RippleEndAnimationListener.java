/*
 * The listener for the cooling spin animation. At start it clears slideIcon again. At the end it
 * stops the ripple that CoolCpuRunnable started, shows an interstitial at once and finishes the
 * scanner one second later through FinishActivityTask2. The cancel and repeat callbacks do
 * nothing.
 */
package com.weldevio.cpu.battery;

import android.animation.Animator;
import android.os.Handler;

import com.skyfishjy.library.RippleBackground;

class RippleEndAnimationListener implements Animator.AnimatorListener {
    final CoolCpuRunnable coolingTask;
    final RippleBackground ripple;

    RippleEndAnimationListener(CoolCpuRunnable coolingTask, RippleBackground ripple) {
        this.coolingTask = coolingTask;
        this.ripple = ripple;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Clears both the image and the background; resource id 0 means no drawable.
        coolingTask.scanner.slideIcon.setImageResource(0);
        coolingTask.scanner.slideIcon.setBackgroundResource(0);



    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs ripple.stopRippleAnimation() on the ripple view passed in at construction.
        ripple.stopRippleAnimation();
        // new Handler() binds to the looper of the calling thread, which for animator callbacks is
        // the UI thread; finish runs 1000 ms later.
        new Handler().postDelayed(new FinishActivityTask2(this), 1000);
        // This runs before the delayed finish, so the interstitial is requested while the scanner
        // is still open.
        AdsHelper.showInterstitial(coolingTask.scanner);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
