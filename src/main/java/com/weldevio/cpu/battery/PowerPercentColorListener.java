/*
 * Feeds progress into PowerSaving_Complition: the two-argument a writes the percent, truncated to
 * an integer, into percentText and whitens the label and dot of the band it falls in. The
 * one-argument a does nothing.
 */
package com.weldevio.cpu.battery;

import android.graphics.Color;

class PowerPercentColorListener implements com.hookedonplay.decoviewlib.a.t.c_2 {
    final PowerSaving_Complition screen;

    PowerPercentColorListener(PowerSaving_Complition screen) {
        this.screen = screen;
    }

    @Override
    public void a(float progress) {
    }

    // Shows the percentage and highlights the level it has reached
    @Override
    public void a(float progress, float percent) {
        int perInt = (int) percent;
        screen.percentText.setText("" + perInt + "%");
        // Bands are 10–50, 50–75, 75–90 and 90–100; for example 91.4 shows "91%" and whitens level
        // 4, while 9.9 shows "9%" and whitens nothing. Nothing here turns a whitened level back.
        if (percent >= 10 && percent < 50) {
            screen.level1Label.setTextColor((Color.parseColor("#FFFFFF")));
            screen.level1Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 50 && percent < 75) {
            screen.level2Label.setTextColor((Color.parseColor("#FFFFFF")));
            screen.level2Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 75 && percent < 90) {
            screen.level3Label.setTextColor((Color.parseColor("#FFFFFF")));
            screen.level3Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 90 && percent <= 100) {
            screen.level4Label.setTextColor((Color.parseColor("#FFFFFF")));
            screen.level4Dot.setImageResource(R.drawable.white_dot);
        }
    }

}
