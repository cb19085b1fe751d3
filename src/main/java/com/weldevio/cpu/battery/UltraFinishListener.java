/*
 * Its b callback sets pendingWrite to 1 on Applying_Ultra, calls requestWriteSettings with that
 * activity and then calls disableConnectivity, in that order; its a callback does nothing.
 */
package com.weldevio.cpu.battery;

class UltraFinishListener implements com.hookedonplay.decoviewlib.b.b_2.c_2 {
    final Applying_Ultra activity;

    UltraFinishListener(Applying_Ultra ultra) {
        super();
        this.activity = ultra;
    }

    @Override
    public void b(com.hookedonplay.decoviewlib.b.b_2 event) {
        this.activity.pendingWrite = 1;
        this.activity.requestWriteSettings(this.activity);
        this.activity.disableConnectivity();
    }

    @Override
    public void a(com.hookedonplay.decoviewlib.b.b_2 event) {

    }
}
