/*
 * Runs on the UI thread once per ScanTimerTask tick and steps through the activity's app list,
 * showing one sourceDir per tick.
 */
package com.weldevio.cpu.battery;

class ScanTickTask implements java.lang.Runnable {
    final ScanTimerTask timerTask;

    ScanTickTask(ScanTimerTask task) {
        super();
        this.timerTask = task;
    }

    @Override
    public void run() {
        // Show the next app path, or stop the timer once all were shown
        if (this.timerTask.activity.appIndex < this.timerTask.activity.apps.size()) {
            this.timerTask.activity.pathText.setText("" + this.timerTask.activity.apps.get(this.timerTask.activity.appIndex).sourceDir);
            this.timerTask.activity.appIndex = this.timerTask.activity.appIndex + 1;
        }
        else {
            // Cancelling stops later ticks, so appIndex rests at the list size. With an empty list
            // the first tick cancels at once.
            this.timerTask.activity.timer.cancel();
            this.timerTask.activity.timer.purge();
        }
    }
}
