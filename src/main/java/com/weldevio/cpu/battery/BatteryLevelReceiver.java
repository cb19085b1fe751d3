/*
 * Updates two BatterySaver_Black text views from a broadcast carrying a "level" int extra. The
 * level is shown as a percentage and mapped to one of ten fixed remaining-time strings.
 */
package com.weldevio.cpu.battery;

class BatteryLevelReceiver extends android.content.BroadcastReceiver {

    final BatterySaver_Black activity;

    BatteryLevelReceiver(BatterySaver_Black activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        // A missing extra reads as 0. The value is shown as a percent exactly as received, with no
        // other extra used to scale it.
        int level = intent.getIntExtra("level", 0);
        this.activity.batteryText.setText("Battery Remaning " + level + "%");
        // The bands are contiguous and do not overlap, so every level up to 100 sets exactly one
        // string, and negative values land in this first band. For example, 40 passes only the 35
        // < level <= 50 test and shows "22h 0m remaning". Above 100 no band matches and the
        // previous text stays.
        if (level <= 5) {
            this.activity.remainingText.setText("3h 55m remaning");
        }

        if ((level > 5) && (level <= 10)) {
            this.activity.remainingText.setText("6h 0m remaning");
        }

        if ((level > 10) && (level <= 15)) {
            this.activity.remainingText.setText("8h 25m remaning");
        }

        if ((level > 15) && (level <= 25)) {
            this.activity.remainingText.setText("12h 55m remaning");
        }

        if ((level > 25) && (level <= 35)) {
            this.activity.remainingText.setText("19h 2m remaning");
        }

        if ((level > 35) && (level <= 50)) {
            this.activity.remainingText.setText("22h 0m remaning");
        }

        if ((level > 50) && (level <= 65)) {
            this.activity.remainingText.setText("28h 15m remaning");
        }

        if ((level > 65) && (level <= 75)) {
            this.activity.remainingText.setText("30h 55m remaning");
        }

        if ((level > 75) && (level <= 85)) {
            this.activity.remainingText.setText("38h 5m remaning");
        }

        if ((level > 85) && (level <= 100)) {
            this.activity.remainingText.setText("60h 0m remaning");
        }

    }
}
