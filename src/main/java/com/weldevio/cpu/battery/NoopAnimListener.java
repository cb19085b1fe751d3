/*
 * Implements both callbacks with empty bodies; the Noraml_Mode reference it keeps is never used.
 */
package com.weldevio.cpu.battery;

class NoopAnimListener implements com.hookedonplay.decoviewlib.b.b_2.c_2 {
    final Noraml_Mode mode;

    NoopAnimListener(Noraml_Mode mode) {
        this.mode = mode;
    }

    @Override
    public void a(com.hookedonplay.decoviewlib.b.b_2 event) {
    }

    @Override
    public void b(com.hookedonplay.decoviewlib.b.b_2 event) {

    }

}
