/*
 * Shows the battery level from each battery-changed broadcast in the activity's level text,
 * turning it red with a brief fade at 10% or below.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.weldevio.cpu.battery.R;

class BatteryReceiver extends BroadcastReceiver {
    final MyActivity activity;

    BatteryReceiver(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing level extra reads as 0, so it takes the low-battery branch.
        int level = intent.getIntExtra("level", 0);
        if (level <= 10) {
            this.activity.batteryLevelText.setText(String.valueOf(level) + "% " + this.activity.getString(R.string.battery_low));
            // Red at 10% or below; above 10% the layout's dark grey is set back.
            this.activity.batteryLevelText.setTextColor(Color.RED);
            // The text fades in over one second after a 20 ms offset, then fades back out once,
            // about two seconds in all; level 7 shows 7% followed by the low-battery string.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(1);
            this.activity.batteryLevelText.startAnimation(anim);
            return;
        }
        this.activity.batteryLevelText.setTextColor(0xFF212121);
        this.activity.batteryLevelText.setText(String.valueOf(level) + "%");
    }
}
