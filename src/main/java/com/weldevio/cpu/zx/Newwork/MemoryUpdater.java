/*
 * Refreshes the RAM arc with used memory, derived as total minus available, then reposts itself on
 * the activity's handler one second later, looping until onPause removes it.
 */
package com.weldevio.cpu.zx.Newwork;

import com.weldevio.cpu.battery.AdsHelper;

class MemoryUpdater implements Runnable {
    final MyActivity activity;

    MemoryUpdater(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long total = this.activity.getTotalMemory();
        long used = total - this.activity.getAvailableMemory();
        this.activity.memoryProgress.setProgress(AdsHelper.percentage(used, total));
        this.activity.handler.postDelayed(this.activity.memoryUpdater, 1000);
    }
}
