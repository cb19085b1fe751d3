/*
 * A Runnable that, when run, passes an 80% brightness message and index 0 to scanner.refreshItem.
 */
package com.weldevio.cpu.battery;

class BrightnessLimit80Task implements Runnable {
    final Cpu_Scanner scanner;

    BrightnessLimit80Task(Cpu_Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.refreshItem("Limit Brightness Upto 80%",0);
    }
}
