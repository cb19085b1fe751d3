/*
 * A Runnable that, when run, passes a fixed memory-access message and index 4 to popUp.showItem.
 */
package com.weldevio.cpu.battery;

class BlockMemoryAccessTask implements Runnable {
    final Ultra_PopUp popUp;

    BlockMemoryAccessTask(Ultra_PopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        popUp.showItem("Block Acess to Memory and Battery Draning Apps",4);
    }
}
