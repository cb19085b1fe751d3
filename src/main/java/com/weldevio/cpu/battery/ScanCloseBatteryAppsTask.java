/*
 * A scan step that removes app 0, then passes a close-apps message and index 2 to
 * scanner.refreshItem.
 */
package com.weldevio.cpu.battery;

class ScanCloseBatteryAppsTask implements Runnable {
    final Cpu_Scanner scanner;

    ScanCloseBatteryAppsTask(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.removeApp(0);
        scanner.refreshItem("Close All Battery Consuming Apps",2);
    }
}
