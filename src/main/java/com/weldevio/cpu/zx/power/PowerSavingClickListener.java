/*
 * Opens the PowerSaving_popup activity, passing the saving-mode and normal-mode times as currently
 * shown in the host fragment.
 */
package com.weldevio.cpu.zx.power;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.battery.PowerSaving_popup;

class PowerSavingClickListener implements View.OnClickListener {
    final CpuStatusFragment host;

    PowerSavingClickListener(CpuStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.host.getActivity(), PowerSaving_popup.class);
        // The extras are the TextViews' CharSequence contents, so they carry whatever
        // BatteryReceiver last wrote, or the views' initial text if no broadcast has arrived yet.
        intent.putExtra("hour", this.host.savingHours.getText());
        intent.putExtra("minutes", this.host.savingMinutes.getText());
        intent.putExtra("minutesnormal", this.host.normalMinutes.getText());
        intent.putExtra("hournormal", this.host.normalHours.getText());
        this.host.startActivity(intent);
    }
}
