/*
 * A final cooling step: it refreshes item 6, removes app 0, starts a ripple and clears slideIcon.
 * It then swaps in the finished icons, spins the spinner for 3 seconds and hides the container. An
 * end listener on the spin stops the ripple and closes the scanner.
 */
package com.weldevio.cpu.battery;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.view.View;

import com.skyfishjy.library.RippleBackground;

class CoolCpuRunnable implements Runnable {
    final Cpu_Scanner scanner;

    CoolCpuRunnable(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.refreshItem("Closes System Services like Bluetooth,Screen Rotation,Sync etc.", 6);
        scanner.removeApp(0);
        // The generic findViewById infers RippleBackground, so the view with id content has to be
        // one, or the assignment throws ClassCastException.
        final RippleBackground ripple = scanner.findViewById(R.id.content);
        // Starts the ripple on the content view.
        ripple.startRippleAnimation();
        scanner.slideIcon.setImageResource(0);
        scanner.slideIcon.setBackgroundResource(0);
        scanner.statusIcon.setImageResource(R.drawable.green_pie);
        scanner.spinner.setImageResource(R.drawable.arc);
        // Loads the spinner animator; it must inflate to an ObjectAnimator or the cast fails.
        final ObjectAnimator spin = (ObjectAnimator)
            AnimatorInflater.loadAnimator(scanner.getApplicationContext(), R.animator.rotate_full);
        spin.setTarget(scanner.spinner);
        // 3000 ms gives a 3-second rotation, which is how long the ripple runs and how long the
        // scanner stays open before the end listener acts.
        spin.setDuration(3000);
        spin.start();
        scanner.container.setVisibility(View.GONE);
        scanner.countText.setText("Cooled CPU to 25.3°C");
        // The listener is attached after start(); its end callback stops this ripple, schedules
        // finishing the scanner and shows an interstitial.
        spin.addListener(new RippleEndAnimationListener(this, ripple));
    }
}
