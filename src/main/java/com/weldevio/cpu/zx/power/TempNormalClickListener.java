/*
 * Shows a long custom toast reading "CPU Temperature is Already Normal." when clicked, inflating
 * the temp_toast layout through the scanner fragment that it reaches from the listener that
 * installed it.
 */
package com.weldevio.cpu.zx.power;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevio.cpu.battery.R;

class TempNormalClickListener implements View.OnClickListener {
    final ScannerClickListener listener;

    TempNormalClickListener(ScannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The root is null, so the layout's own root params are dropped.
        View toastView = listener.holder.fragment.getLayoutInflater().inflate(R.layout.temp_toast, null);
        // The layout must hold a TextView with id title; otherwise the cast or the setText call
        // fails.
        TextView textView = (TextView) toastView.findViewById(R.id.title);
        textView.setText("CPU Temperature is Already Normal.");
        // The toast is built from the fragment's activity, so the click must come while the
        // fragment is attached.
        Toast toast = new Toast(listener.holder.fragment.getActivity());
        // Vertically centred, moved 70 px down.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }
}
