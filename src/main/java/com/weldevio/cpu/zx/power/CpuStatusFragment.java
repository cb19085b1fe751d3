/*
 * Shows the battery tab. onCreateView inflates the layout, opens the "userprefs" store and keeps
 * references to the wave view and to each hour and minute text pair. It hands this fragment to the
 * three mode button listeners. While the fragment is resumed, a BatteryReceiver built with this
 * fragment listens for ACTION_BATTERY_CHANGED. The receiver is registered in onResume and
 * unregistered in onPause, so those two calls must stay paired.
 */
package com.weldevio.cpu.zx.power;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldevio.cpu.battery.R;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Battery tab: the battery level and the estimated time left in each mode, and the buttons that
 * open the three modes.
 */
public class CpuStatusFragment extends Fragment {
    WaveLoadingView batteryProgress;
    TextView normalHours;
    TextView normalMinutes;
    TextView savingHours;
    TextView savingMinutes;
    TextView ultraHours;
    TextView ultraMinutes;
    TextView modeHours;
    TextView modeMinutes;
    SharedPreferences preferences;
    BatteryReceiver batteryReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_status, container, false);
        // The "userprefs" store is the same one the other screens and the tests read for keys such
        // as "mode" and "button1".
        preferences = getActivity().getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        batteryProgress = (WaveLoadingView) view.findViewById(R.id.batteryProgress);
        normalHours = (TextView) view.findViewById(R.id.normalHours);
        normalMinutes = (TextView) view.findViewById(R.id.normalMinutes);
        savingHours = (TextView) view.findViewById(R.id.savingHours);
        savingMinutes = (TextView) view.findViewById(R.id.savingMinutes);
        ultraHours = (TextView) view.findViewById(R.id.ultraHours);
        ultraMinutes = (TextView) view.findViewById(R.id.ultraMinutes);
        modeHours = (TextView) view.findViewById(R.id.modeHours);
        modeMinutes = (TextView) view.findViewById(R.id.modeMinutes);
        // The listeners are built with this fragment, so through it they can reach its activity
        // and the package-visible fields set above.
        view.findViewById(R.id.normalButton).setOnClickListener(new NormalModeClickListener(this));
        view.findViewById(R.id.savingButton).setOnClickListener(new PowerSavingClickListener(this));
        view.findViewById(R.id.ultraButton).setOnClickListener(new UltraClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume, and onPause unregisters that same instance.
        // ACTION_BATTERY_CHANGED is sticky, so the receiver is called right away with the last
        // battery state rather than waiting for the next change.
        batteryReceiver = new BatteryReceiver(this);
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This call must match the registration in onResume, because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(batteryReceiver);
    }
}
