/*
 * Shows the same long custom already-normal toast as TempNormalClickListener, but inflates and
 * builds it through an AppStore host instead of the scanner fragment.
 */
package com.weldevio.cpu.zx.power;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevio.cpu.battery.R;

class TempNormalToastListener implements View.OnClickListener {
    final AppStore host;

    TempNormalToastListener(AppStore host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // With a null root the inflated view is returned unattached, and its root's layout
        // attributes are not applied.
        View toastView = this.host.getLayoutInflater().inflate(R.layout.temp_toast, null);
        TextView textView = (TextView) toastView.findViewById(R.id.title);
        textView.setText("CPU Temperature is Already Normal.");
        Toast toast = new Toast(this.host.getActivity());
        // Vertically centred, offset 70 px.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }
}
