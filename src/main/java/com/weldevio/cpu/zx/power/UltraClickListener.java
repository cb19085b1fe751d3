/*
 * Opens the Ultra_PopUp activity with the ultra-mode and normal-mode times shown in the host
 * fragment, under the same extra keys that PowerSavingClickListener uses for the saving times.
 */
package com.weldevio.cpu.zx.power;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.battery.Ultra_PopUp;

class UltraClickListener implements View.OnClickListener {
    final CpuStatusFragment host;

    UltraClickListener(CpuStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.host.getActivity(), Ultra_PopUp.class);
        // Here "hour" and "minutes" carry the ultra values, so the popup receives ultra times
        // under those keys.
        intent.putExtra("hour", this.host.ultraHours.getText());
        intent.putExtra("minutes", this.host.ultraMinutes.getText());
        intent.putExtra("minutesnormal", this.host.normalMinutes.getText());
        intent.putExtra("hournormal", this.host.normalHours.getText());
        this.host.startActivity(intent);
    }
}
