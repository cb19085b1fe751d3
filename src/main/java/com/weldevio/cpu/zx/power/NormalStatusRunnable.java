/*
 * Resets the scanner fragment's status area to a normal reading: the status text, a green "NORMAL"
 * label and message, the normal temperature and happy emoji images, and a fixed 25.3 °C reading.
 * It reaches the fragment through the listener and holder that scheduled it, and clears the app
 * list by removing its adapter.
 */
package com.weldevio.cpu.zx.power;

import android.graphics.Color;

import com.weldevio.cpu.battery.R;

class NormalStatusRunnable implements Runnable {
    final ScannerClickListener listener;

    NormalStatusRunnable(ScannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.holder.fragment.statusText.setText("Currently No App causing Overheating");
        this.listener.holder.fragment.temperatureStatus.setText("NORMAL");
        this.listener.holder.fragment.temperatureStatus.setTextColor(Color.parseColor("#24D149"));
        this.listener.holder.fragment.temperatureMessage.setText("CPU Temperature is GOOD");
        this.listener.holder.fragment.temperatureMessage.setTextColor(Color.parseColor("#24D149"));
        this.listener.holder.fragment.temperatureImage.setImageResource(R.drawable.temp_normal);
        this.listener.holder.fragment.emojiImage.setImageResource(R.drawable.emoji_happy);
        this.listener.holder.fragment.temperatureText.setText("25.3\u00b0C");
        this.listener.holder.fragment.appList.setAdapter(null);
    }
}
