/*
 * Drives the Applying_Ultra progress screen from position updates. Each update prints the position
 * as a whole percent. Inside one of five bands it turns one label white and sets that band's icon
 * to step_done. Nothing is ever reset, so steps marked earlier stay marked as the position moves
 * on.
 */
package com.weldevio.cpu.battery;

class PercentChangeListener implements com.hookedonplay.decoviewlib.a.t.c_2 {
    final Applying_Ultra activity;

    PercentChangeListener(Applying_Ultra activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(float progress, float position) {
        // The cast truncates toward zero, so 39.9 shows as "39%".
        int percent = (int) position;
        this.activity.counterText.setText(percent + "%");
        // Highlight the step that matches the current position
        if ((position >= 10f) && (position < 40f)) {
            this.activity.titleText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            this.activity.iconOne.setImageResource(R.drawable.step_done);
        }
        else if ((position >= 40f) && (position < 65f)) {
            this.activity.subtitleText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            this.activity.iconTwo.setImageResource(R.drawable.step_done);
        }
        else if ((position >= 65f) && (position < 80f)) {
            this.activity.footerText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            this.activity.iconThree.setImageResource(R.drawable.step_done);
        }
        else if ((position >= 80f) && (position < 90f)) {
            this.activity.labelText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            this.activity.iconFour.setImageResource(R.drawable.step_done);
        }
        else if ((position >= 90f) && (position < 100f)) {
            this.activity.statusText.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            this.activity.iconFive.setImageResource(R.drawable.step_done);
        }
    }

    @Override
    public void a(float progress) {

    }
}
