package com.weldevio.cpu.zx.power;

import android.graphics.Color;

import com.weldevio.cpu.battery.R;

/**
 * Runs after a scan and sets the fragment to a fixed "normal" state. The temperature text is
 * always "25.3°C", not a reading.
 */
class NormalStatusRunnable implements Runnable {
    final ScannerClickListener holder;

    NormalStatusRunnable(ScannerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.holder.fragment.statusText.setText("Currently No App causing Overheating");
        this.holder.holder.fragment.temperatureStatus.setText("NORMAL");
        this.holder.holder.fragment.temperatureStatus.setTextColor(Color.parseColor("#24D149"));
        this.holder.holder.fragment.temperatureMessage.setText("CPU Temperature is GOOD");
        this.holder.holder.fragment.temperatureMessage.setTextColor(Color.parseColor("#24D149"));
        this.holder.holder.fragment.temperatureImage.setImageResource(R.drawable.temp_normal);
        this.holder.holder.fragment.emojiImage.setImageResource(R.drawable.emoji_happy);
        this.holder.holder.fragment.temperatureText.setText("25.3\u00b0C");
        // Clearing the adapter empties the app list shown for the scan.
        this.holder.holder.fragment.appList.setAdapter(null);
    }
}
