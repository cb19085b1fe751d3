package com.weldevio.cpu.zx.power;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevio.cpu.battery.R;

/**
 * After a scan, a tap on the temperature image shows a custom toast saying the temperature is
 * already normal.
 */
class TempNormalClickListener implements View.OnClickListener {
    final ScannerClickListener holder;

    TempNormalClickListener(ScannerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The root is null, so the layout's own root params are dropped.
        View view1 = holder.holder.fragment.getLayoutInflater().inflate(R.layout.temp_toast, null);
        TextView textView = (TextView) view1.findViewById(R.id.title);
        textView.setText("CPU Temperature is Already Normal.");
        Toast toast1 = new Toast(holder.holder.fragment.getActivity());
        // Vertically centred, moved 70 px down.
        toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setView(view1);
        toast1.show();
    }
}
