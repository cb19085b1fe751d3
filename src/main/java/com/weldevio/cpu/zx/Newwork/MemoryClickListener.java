/*
 * Opens MyFragActivity with key memory when clicked; RamClickListener sends the same value, so
 * both layouts lead to one page.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.sysinfo.FragmentActivity.MyFragActivity;

class MemoryClickListener implements View.OnClickListener {
    final MyActivity activity;

    MemoryClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MyFragActivity.class).putExtra("key", "memory"));
    }
}
