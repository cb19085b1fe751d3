/*
 * A scan step that removes app 0, then passes a performance message and index 1 to
 * scanner.refreshItem.
 */
package com.weldevio.cpu.battery;

class ScanDecreasePerformanceTask implements Runnable {
    final Cpu_Scanner scanner;

    ScanDecreasePerformanceTask(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.removeApp(0);
        scanner.refreshItem("Decrease Device Performance",1);

    }
}
