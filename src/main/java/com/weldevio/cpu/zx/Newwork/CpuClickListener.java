/*
 * Opens MyFragActivity on the CPU page, by passing cpu under the key extra, when the CPU layout is
 * clicked.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.sysinfo.FragmentActivity.MyFragActivity;

class CpuClickListener implements View.OnClickListener {
    final MyActivity activity;

    CpuClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MyFragActivity.class).putExtra("key", "cpu"));
    }
}
