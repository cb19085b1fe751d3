/*
 * Opens MyFragActivity on the sensor page, by passing sensor under the key extra, when the sensor
 * layout is clicked.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.sysinfo.FragmentActivity.MyFragActivity;

class SensorClickListener implements View.OnClickListener {
    final MyActivity activity;

    SensorClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MyFragActivity.class).putExtra("key", "sensor"));
    }
}
