/*
 * Opens MyFragActivity on the device page, by passing device under the key extra, when the device
 * layout is clicked.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.sysinfo.FragmentActivity.MyFragActivity;

class DeviceClickListener implements View.OnClickListener {
    final MyActivity activity;

    DeviceClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MyFragActivity.class).putExtra("key", "device"));
    }
}
