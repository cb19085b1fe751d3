/*
 * A scan step that removes app 0, then passes a system-services message and index 3 to
 * scanner.refreshItem.
 */
package com.weldevio.cpu.battery;

class SystemServices3Task implements Runnable {
    final Cpu_Scanner scanner;

    SystemServices3Task(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.removeApp(0);
        scanner.refreshItem("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",3);
    }
}
