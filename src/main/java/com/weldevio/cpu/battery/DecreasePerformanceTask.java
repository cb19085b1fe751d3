/*
 * A Runnable that, when run, passes a fixed performance message and index 1 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class DecreasePerformanceTask implements Runnable {
    final Ultra_PopUp popUp;

    DecreasePerformanceTask(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Decrease Device Performance",1);
    }
}
