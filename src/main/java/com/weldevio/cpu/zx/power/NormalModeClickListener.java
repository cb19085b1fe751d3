/*
 * Opens the Noraml_Mode activity with no extras whenever the view it is set on is clicked,
 * building and starting the intent through the host fragment.
 */
package com.weldevio.cpu.zx.power;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.battery.Noraml_Mode;

class NormalModeClickListener implements View.OnClickListener {
    final CpuStatusFragment host;

    NormalModeClickListener(CpuStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.host.getActivity(), Noraml_Mode.class);
        this.host.startActivity(intent);
    }
}
