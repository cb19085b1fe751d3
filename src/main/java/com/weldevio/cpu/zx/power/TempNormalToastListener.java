package com.weldevio.cpu.zx.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevio.cpu.battery.R;

/**
 * Same toast as TempNormalClickListener, but built from an AppStore host.
 */
class TempNormalToastListener implements View.OnClickListener {
    final AppStore holder;

    TempNormalToastListener(AppStore host) {
        this.holder = host;
    }

    @Override
    public void onClick(View view) {
        View toastView = this.holder.getLayoutInflater().inflate(2131427420, null);
        ImageView imageView = (ImageView) toastView.findViewById(R.id.imageView2);
        TextView textView = (TextView) toastView.findViewById(R.id.title);
        textView.setText("CPU Temperature is Already Normal.");
        Toast toast = new Toast(this.holder.getActivity());
        // Gravity 16 is vertical centre, offset 70 px. Duration 1 is Toast.LENGTH_LONG.
        toast.setGravity(16, 0, 70);
        toast.setDuration(1);
        toast.setView(toastView);
        toast.show();
    }
}
