/*
 * Receives battery broadcasts and fills the host fragment's gauge and estimated-time fields from
 * the intent's "level" extra. The level is matched against fixed bands (up to 5, 6–10, 11–15,
 * 16–25, 26–35, 36–50, 51–65, 66–75, 76–85, 86–100), and each band writes fixed hour and minute
 * strings for the normal, saving and ultra modes. The "mode" preference then copies the normal
 * ("0") or saving ("1") pair into the current-mode fields. Every write goes to views and
 * preferences held by CpuStatusFragment, so those must exist before a broadcast arrives.
 */
package com.weldevio.cpu.zx.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    /**
     * Fragment whose views and preferences receive every update; it is held for as long as this
     * receiver lives.
     */
    final CpuStatusFragment host;

    BatteryReceiver(CpuStatusFragment host) {
        super();
        this.host = host;
    }

    // Shows the estimated remaining time of each mode for the current battery level
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "level" extra reads as 0 and falls into the lowest band; the value is taken as
        // a percent directly, without dividing by any scale extra.
        int level = intent.getIntExtra("level", 0);
        this.host.batteryProgress.setProgressValue(level);
        // The title is the raw level plus a percent sign, e.g. 42 gives "42%".
        this.host.batteryProgress.setCenterTitle(level + "%");
        // The bands are separate if statements but their ranges never overlap, so at most one
        // runs; negative levels also land here, while a level above 100 matches none and every
        // time field keeps its previous text.
        if(level <= 5) {
            this.host.normalHours.setText("0");
            this.host.normalMinutes.setText("15");
            this.host.savingHours.setText("2");
            this.host.savingMinutes.setText("25");
            this.host.ultraHours.setText("3");
            this.host.ultraMinutes.setText("55");
            // The mode defaults to "0", so an unset mode shows normal-mode time; a stored mode
            // other than "0" or "1" leaves the mode fields as they were.
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("0");
                this.host.modeMinutes.setText("15");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("2");
                this.host.modeMinutes.setText("25");
            }
        }

        // Worked example: level 8 lands here, so normal shows 0 h 30, saving 3 h 5, ultra 6 h 0,
        // and with mode "1" the mode fields read 3 and 5.
        if(level > 5 && level <= 10) {
            this.host.normalHours.setText("0");
            this.host.normalMinutes.setText("30");
            this.host.savingHours.setText("3");
            // Minutes are plain strings with no zero padding, so five minutes appears as "5", not
            // "05".
            this.host.savingMinutes.setText("5");
            this.host.ultraHours.setText("6");
            this.host.ultraMinutes.setText("0");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("0");
                this.host.modeMinutes.setText("30");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("3");
                this.host.modeMinutes.setText("5");
            }
        }

        if(level > 10 && level <= 15) {
            this.host.normalHours.setText("0");
            this.host.normalMinutes.setText("45");
            this.host.savingHours.setText("3");
            this.host.savingMinutes.setText("50");
            this.host.ultraHours.setText("8");
            this.host.ultraMinutes.setText("25");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("0");
                this.host.modeMinutes.setText("45");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("3");
                this.host.modeMinutes.setText("50");
            }
        }

        if(level > 15 && level <= 25) {
            this.host.normalHours.setText("1");
            this.host.normalMinutes.setText("30");
            this.host.savingHours.setText("4");
            this.host.savingMinutes.setText("45");
            this.host.ultraHours.setText("12");
            this.host.ultraMinutes.setText("55");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("1");
                this.host.modeMinutes.setText("30");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("4");
                this.host.modeMinutes.setText("45");
            }
        }

        if(level > 25 && level <= 35) {
            this.host.normalHours.setText("2");
            this.host.normalMinutes.setText("20");
            this.host.savingHours.setText("6");
            this.host.savingMinutes.setText("2");
            this.host.ultraHours.setText("19");
            this.host.ultraMinutes.setText("2");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("2");
                this.host.modeMinutes.setText("20");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("6");
                this.host.modeMinutes.setText("2");
            }
        }

        // Across the bands every time grows with the level, and in each band ultra is longer than
        // saving, which is longer than normal.
        if(level > 35 && level <= 50) {
            this.host.normalHours.setText("5");
            this.host.normalMinutes.setText("20");
            this.host.savingHours.setText("9");
            this.host.savingMinutes.setText("25");
            this.host.ultraHours.setText("22");
            this.host.ultraMinutes.setText("0");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("5");
                this.host.modeMinutes.setText("20");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("9");
                this.host.modeMinutes.setText("25");
            }
        }

        if(level > 50 && level <= 65) {
            this.host.normalHours.setText("7");
            this.host.normalMinutes.setText("30");
            this.host.savingHours.setText("11");
            this.host.savingMinutes.setText("1");
            this.host.ultraHours.setText("28");
            this.host.ultraMinutes.setText("15");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("7");
                this.host.modeMinutes.setText("30");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("11");
                this.host.modeMinutes.setText("1");
            }
        }

        if(level > 65 && level <= 75) {
            this.host.normalHours.setText("9");
            this.host.normalMinutes.setText("10");
            this.host.savingHours.setText("14");
            this.host.savingMinutes.setText("25");
            this.host.ultraHours.setText("30");
            this.host.ultraMinutes.setText("55");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("9");
                this.host.modeMinutes.setText("10");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("14");
                this.host.modeMinutes.setText("25");
            }
        }

        if(level > 75 && level <= 85) {
            this.host.normalHours.setText("14");
            this.host.normalMinutes.setText("15");
            this.host.savingHours.setText("17");
            this.host.savingMinutes.setText("10");
            this.host.ultraHours.setText("38");
            this.host.ultraMinutes.setText("5");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("14");
                this.host.modeMinutes.setText("15");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("17");
                this.host.modeMinutes.setText("10");
            }
        }

        // The top band runs from 86 to 100 inclusive, so 100 is the highest level that updates the
        // time fields.
        if(level > 85 && level <= 100) {
            this.host.normalHours.setText("20");
            this.host.normalMinutes.setText("45");
            this.host.savingHours.setText("30");
            this.host.savingMinutes.setText("0");
            this.host.ultraHours.setText("60");
            this.host.ultraMinutes.setText("55");
            if(this.host.preferences.getString("mode","0").equals("0")) {
                this.host.modeHours.setText("20");
                this.host.modeMinutes.setText("45");
            }
            if(this.host.preferences.getString("mode","0").equals("1")) {
                this.host.modeHours.setText("30");
                this.host.modeMinutes.setText("0");
            }
        }

    }
}
