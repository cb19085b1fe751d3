/*
 * A Runnable that, when run, passes a fixed close-apps message and index 2 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class CloseBatteryAppsTask implements Runnable {
    final Ultra_PopUp popUp;

    CloseBatteryAppsTask(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Close All Battery Consuming Apps",2);
    }
}
