/*
 * Starts the Cpu_Scanner activity, then two seconds later runs NormalStatusRunnable to reset the
 * fragment's status display, and makes the temperature image answer taps with an already-normal
 * toast.
 */
package com.weldevio.cpu.zx.power;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weldevio.cpu.battery.Cpu_Scanner;

class ScannerClickListener implements View.OnClickListener {
    final ScanFragmentHolder holder;

    ScannerClickListener(ScanFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), Cpu_Scanner.class);
        this.holder.fragment.startActivity(intent);
        (new Handler()).postDelayed(new NormalStatusRunnable(this), 2000L);
        this.holder.fragment.temperatureImage.setOnClickListener(new TempNormalClickListener(this));
    }
}
