/*
 * Feeds progress into Noraml_Mode: the two-argument a writes the percent, truncated to an integer,
 * into percentText and whitens the label and dot of the band it falls in. The one-argument a does
 * nothing.
 */
package com.weldevio.cpu.battery;

import android.graphics.Color;

class PercentColorListener implements com.hookedonplay.decoviewlib.a.t.c_2 {
    final Noraml_Mode mode;

    PercentColorListener(Noraml_Mode mode) {
        this.mode = mode;
    }

    @Override
    public void a(float progress) {
    }

    // Shows the percentage and highlights the level it has reached
    @Override
    public void a(float progress, float percent) {
        int perInt = (int) percent;
        mode.percentText.setText("" + perInt + "%");
        // Bands are 10–50, 50–75, 75–90 and 90–100; for example 62.7 shows "62%" and whitens level
        // 2. Below 10 or above 100 nothing is whitened, and nothing here turns a level back.
        if (percent >= 10 && percent < 50) {
            mode.level1Label.setTextColor((Color.parseColor("#FFFFFF")));
            mode.level1Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 50 && percent < 75) {
            mode.level2Label.setTextColor((Color.parseColor("#FFFFFF")));
            mode.level2Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 75 && percent < 90) {
            mode.level3Label.setTextColor((Color.parseColor("#FFFFFF")));
            mode.level3Dot.setImageResource(R.drawable.white_dot);
        } else if (percent >= 90 && percent <= 100) {
            mode.level4Label.setTextColor((Color.parseColor("#FFFFFF")));
            mode.level4Dot.setImageResource(R.drawable.white_dot);
        }
    }
}
