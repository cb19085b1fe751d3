/*
 * Builds the CPU cooler tab each time its view is created. It lists the launcher activities of
 * every other package into the shared static list and hands that list to the recycler view's
 * adapter. It then reads the last battery broadcast for the temperature and wires the cool button.
 * The static list is replaced, not cleared, on each pass.
 */
package com.weldevio.cpu.zx.power;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.battery.AppListAdapter;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU cooler tab: the battery temperature and the launchable apps other than this one, with a
 * button that starts the cooling scan.
 */
public class AppStore extends Fragment {
    /**
     * Shared with Cpu_Scanner, which removes apps from it while it scans.
     */
    public static List<AppInfo> apps = new ArrayList<AppInfo>();
    TextView statusText, temperatureStatus, temperatureMessage, temperatureText;
    ImageView temperatureImage, emojiImage;
    RecyclerView appList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_store, container, false);
        statusText = (TextView) view.findViewById(R.id.status_text);
        temperatureStatus = (TextView) view.findViewById(R.id.temperature_status);
        temperatureMessage = (TextView) view.findViewById(R.id.temperature_message);
        temperatureText = (TextView) view.findViewById(R.id.temperature_text);
        temperatureImage = (ImageView) view.findViewById(R.id.temperature_image);
        emojiImage = (ImageView) view.findViewById(R.id.emoji_image);
        appList = (RecyclerView) view.findViewById(R.id.app_list);

        PackageManager pm = getActivity().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A fresh list replaces the static one on every onCreateView, so any reference taken to
        // the previous list no longer sees what is added here.
        apps = new ArrayList<AppInfo>();
        // One ResolveInfo comes back per launcher activity, so an app with two launcher activities
        // is added twice.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (!info.activityInfo.packageName.equals(getActivity().getPackageName())) {
                AppInfo app = new AppInfo();
                app.setPackageName(info.activityInfo.packageName);
                app.setIcon(info.loadIcon(pm));
                apps.add(app);
            }
        }
        appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        appList.setAdapter(new AppListAdapter(apps));

        // The battery broadcast is sticky, so registering no receiver just returns the last one.
        // The temperature extra is in tenths of a degree Celsius.
        Intent battery = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver returns null when no battery broadcast exists yet; the temperature text
        // then keeps whatever the layout set.
        if (battery != null) {
            // For example, an extra of 312 becomes 31.2f and shows "31.2°C"; a missing extra falls
            // back to 0 and shows "0.0°C".
            temperatureText.setText(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "\u00b0C");
        }

        view.findViewById(R.id.cool_button).setOnClickListener(new ScannerClickListener(new ScanFragmentHolder(this)));
        // The temperature image gets a listener here only when no other launchable app was found;
        // otherwise this code leaves it without one.
        if (apps.isEmpty()) {
            temperatureImage.setOnClickListener(new TempNormalToastListener(this));
        }
        return view;
    }
}
