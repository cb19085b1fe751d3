/*
 * Implements both methods of its interface with empty bodies, so any event passed to it has no
 * effect.
 */
package com.weldevio.cpu.battery;

class SeriesEventListener implements com.hookedonplay.decoviewlib.b.b_2.c_2 {
    final Applying_Ultra activity;

    SeriesEventListener(Applying_Ultra ultra) {
        super();
        this.activity = ultra;
    }

    @Override
    public void b(com.hookedonplay.decoviewlib.b.b_2 event) {

    }

    @Override
    public void a(com.hookedonplay.decoviewlib.b.b_2 event) {

    }
}
