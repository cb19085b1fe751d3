/*
 * Lists every sensor the device reports: a title shows the count, and a RecyclerView shows one
 * name per row through TextListAdapter. onCreate creates the name list, keeps the activity as
 * context and loads two typefaces named by string resources. onCreateView then inflates the layout
 * and calls bindViews, which reads the sensors from SensorManager and appends their names.
 * onDestroyView swaps in a fresh empty list, so a later onCreateView on the same fragment starts
 * from nothing instead of appending the sensors a second time.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.list.TextListAdapter;
import com.weldevio.cpu.zx.util.FontLoader;

import java.util.ArrayList;

public class SensorListFragment extends Fragment {
    public static final String TAG = SensorListFragment.class.getSimpleName();
    private Context context;
    private Typeface titleTypeface;
    private Typeface bodyTypeface;
    private String sensorListText = "";
    private String sensorServiceName = Context.SENSOR_SERVICE;
    private ArrayList<String> sensorNames;
    private View.OnClickListener itemClickListener = new SensorItemClickListener(this);

    private void bindViews(View view) {
        TextView sensorTitle = (TextView) view.findViewById(R.id.sensor_title);
        sensorTitle.setTypeface(this.titleTypeface);
        RecyclerView mList = (RecyclerView) view.findViewById(R.id.sensors_list);
        mList.setLayoutManager(new LinearLayoutManager(this.context));
        // Every sensor is listed. sensorNames must already exist here, because it is created in
        // onCreate and recreated in onDestroyView.
        for (Sensor sensor : ((SensorManager) getActivity().getSystemService(this.sensorServiceName)).getSensorList(Sensor.TYPE_ALL)) {
            this.sensorNames.add(sensor.getName() + "\n");
        }
        if (this.sensorNames != null) {
            // Joins the names into one string. For ["A\n", "B\n"], toString gives "[A\n, B\n]" and
            // removing the commas leaves "[A\n B\n]", so the brackets stay and any comma inside a
            // sensor name is dropped too.
            this.sensorListText = this.sensorNames.toString().replaceAll(",", "");
        }
        // The title shows the list size, so 12 sensors give "12 " followed by the sensor_available
        // string.
        sensorTitle.setText(this.sensorNames.size() + " " + getString(R.string.sensor_available));
        mList.setAdapter(new TextListAdapter(this.sensorNames));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.sensorNames != null) {
            this.sensorNames.clear();
        }
        this.sensorNames = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sensors_list, container, false);
        Log.d(TAG, "On CreateView");
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "On Create");
        this.sensorNames = new ArrayList<>();
        this.context = getActivity();
        this.titleTypeface = FontLoader.getTypeface(this.context, getString(R.string.rupee_font));
        String secondaryLang = getString(R.string.lang_code);
        this.bodyTypeface = FontLoader.getTypeface(this.context, secondaryLang);
    }
}
