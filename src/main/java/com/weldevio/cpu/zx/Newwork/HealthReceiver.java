/*
 * Updates the temperature and voltage texts from each battery-changed broadcast that the activity
 * receives.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HealthReceiver extends BroadcastReceiver {
    final MyActivity activity;

    HealthReceiver(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int health = intent.getIntExtra("health", 0);
        String technology = intent.getExtras().getString("technology");
        // Temperature is reported in tenths of a degree Celsius
        int temperature = intent.getIntExtra("temperature", 0);
        // For example 315 shows 31.5 followed by the Celsius sign; a missing extra shows 0.0.
        this.activity.temperatureText.setText(String.valueOf(((float) temperature) / 10.0f) + " \u2103");
        // Voltage is shown in millivolts, as received.
        this.activity.voltageText.setText(String.valueOf(intent.getIntExtra("voltage", 0)) + " mV");
    }
}
