/*
 * A Runnable that, when run, passes a fixed scheme message and index 3 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class BlackWhiteSchemeTask implements Runnable {
    final Ultra_PopUp popUp;

    BlackWhiteSchemeTask(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Use Black and White Scheme To Avoid Battery Draning",3);
    }
}
