/*
 * Switches Sacnning_Junk into its finished state. It shows step 0, starts the ripple, swaps the
 * center and status images, hides the progress bar and writes the cleared-junk amount from the
 * results bundle. It then spins the center image with the rotate_full animator for three seconds.
 * RippleAnimatorListener gets this task and reads both the activity and the results back from it.
 */
package com.weldevio.cpu.battery;

import android.os.Build;

class JunkScanSetupTask implements java.lang.Runnable {
    final Sacnning_Junk activity;
    final android.os.Bundle results;

    JunkScanSetupTask(Sacnning_Junk activity, android.os.Bundle results) {
        super();
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        this.activity.showStep(0);
        com.skyfishjy.library.RippleBackground rippleBackground = this.activity.findViewById(R.id.junk_ripple);
        rippleBackground.startRippleAnimation();
        this.activity.centerImage.setImageResource(R.drawable.junk_done);
        this.activity.statusImage.setImageResource(R.drawable.junk_status_done);
        android.widget.ProgressBar progressBar = this.activity.findViewById(R.id.junk_progress);
        progressBar.setIndeterminateDrawable(new com.github.ybq.android.spinkit.c.n());
        // The bar is gone, so the spinner drawable set just above is never seen.
        progressBar.setVisibility(android.view.View.GONE);
        this.activity.resultText.setPadding(20, 0, 0, 0);
        // setTextAppearance(int) exists only from API 23, so older devices must use the Context
        // overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.resultText.setTextAppearance(this.activity.getApplicationContext(), android.R.style.TextAppearance_Medium);
            // The "junk" value is read as a String. If the bundle lacks that key, getString
            // returns null and the text reads "null MB of Junk Files Are Cleared".
            this.activity.resultText.setText(this.results.getString("junk") + " MB of Junk Files Are Cleared");
        }
        else {
            this.activity.resultText.setTextAppearance(android.R.style.TextAppearance_Medium);
            this.activity.resultText.setText(this.results.getString("junk") + " MB of Junk Files Are Cleared");
        }

        android.animation.ObjectAnimator animator = (android.animation.ObjectAnimator) android.animation.AnimatorInflater.loadAnimator(this.activity.getApplicationContext(), R.animator.rotate_full);
        animator.setTarget(this.activity.centerImage);
        animator.setDuration(3000);
        animator.start();
        animator.addListener(new RippleAnimatorListener(this, rippleBackground));
        this.activity.pathText.setText("");
    }
}
