/*
 * A Runnable that, when run, passes a fixed system-services message and index 5 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class PopUpSystemServices5Task implements Runnable {
    final Ultra_PopUp popUp;

    PopUpSystemServices5Task(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",5);
    }
}
