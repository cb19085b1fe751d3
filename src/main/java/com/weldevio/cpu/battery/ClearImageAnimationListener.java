/*
 * An animation listener that acts only when the animation ends, by clearing the scanner's
 * slideIcon.
 */
package com.weldevio.cpu.battery;

import android.view.animation.Animation;

class ClearImageAnimationListener implements Animation.AnimationListener {
    final Cpu_Scanner scanner;

    ClearImageAnimationListener(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Resource id 0 sets no drawable, so this removes the image and then the background,
        // leaving the icon blank.
        scanner.slideIcon.setImageResource(0);
        scanner.slideIcon.setBackgroundResource(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
