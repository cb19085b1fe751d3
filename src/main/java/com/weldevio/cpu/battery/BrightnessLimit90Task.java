/*
 * A Runnable that, when run, passes a 90% brightness message and index 0 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class BrightnessLimit90Task implements Runnable {
    final Ultra_PopUp popUp;

    BrightnessLimit90Task(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Limit Brightness Upto 90%",0);
    }
}
