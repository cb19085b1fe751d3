/*
 * When its b callback fires, it shows an interstitial for the Noraml_Mode screen, sets modeState
 * to 1, calls applyMode and saves "mode" as "0".
 */
package com.weldevio.cpu.battery;

class ModeResetListener implements com.hookedonplay.decoviewlib.b.b_2.c_2 {
    final Noraml_Mode mode;

    ModeResetListener(Noraml_Mode mode) {
        this.mode = mode;
    }

    @Override
    public void a(com.hookedonplay.decoviewlib.b.b_2 event) {
    }

    @Override
    public void b(com.hookedonplay.decoviewlib.b.b_2 event) {
        // A failing ad call is swallowed so the mode reset below still runs.
        try{
            AdsHelper.showInterstitial(mode);
        }catch (Exception ex3){}
        mode.modeState = 1;
        mode.applyMode(mode);
        mode.editor.putString("mode", "0");
        mode.editor.commit();
    }

}
