/*
 * Runnable that starts MyActivity from SplashActivity and then finishes the splash, so Back from
 * MyActivity never returns to the splash screen.
 */
package com.weldevio.cpu.battery;

import com.weldevio.cpu.zx.Newwork.MyActivity;

class SplashLaunchTask implements java.lang.Runnable {
    final SplashActivity activity;

    SplashLaunchTask(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        android.content.Intent intent = new android.content.Intent(this.activity, MyActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
