package com.weldevio.cpu.battery;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.zx.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ultra power saving offer: the time the battery lasts in ultra mode against the normal estimate,
 * the items of what the mode does shown one by one, and an apply button.
 */
public class Ultra_PopUp extends AppCompatActivity {
    TextView ultraText, normalText;
    RecyclerView itemList;
    FeatureListAdapter adapter;
    List<AppInfo> items;
    Button applyButton;

    /**
     * Inserts a row with the text at the index; the index must not be past the end of the list.
     */
    public void showItem(String text, int index) {
        AppInfo info = new AppInfo();
        info.setName(text);
        info.setIcon(getResources().getDrawable(R.drawable.power_tip_icon));
        items.add(index, info);
        // The list must change before notifyItemInserted, which only tells the adapter where a row
        // appeared.
        adapter.notifyItemInserted(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultra_popup);
        ultraText = (TextView) findViewById(R.id.ultra_time);
        normalText = (TextView) findViewById(R.id.normal_time);
        Bundle extras = getIntent().getExtras();
        // Joined from the caller's string extras: "9" and "5" show as "9h 5m". A missing extra
        // shows as "null".
        ultraText.setText(extras.getCharSequence("hour") + "h " + extras.getCharSequence("minutes") + "m");
        normalText.setText(extras.getCharSequence("hournormal") + "h " + extras.getCharSequence("minutesnormal") + "m");
        itemList = (RecyclerView) findViewById(R.id.item_list);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<AppInfo>();
        adapter = new FeatureListAdapter(items);
        itemList.setAdapter(adapter);
        // Delays are counted from here, so the items come in index order.
        new Handler().postDelayed(new BrightnessLimit90Task(this), 0);
        new Handler().postDelayed(new DecreasePerformanceTask(this), 600);
        new Handler().postDelayed(new CloseBatteryAppsTask(this), 1200);
        new Handler().postDelayed(new BlackWhiteSchemeTask(this), 1800);
        new Handler().postDelayed(new BlockMemoryAccessTask(this), 2400);
        // Six items 600 ms apart, the last at 3000 ms.
        new Handler().postDelayed(new PopUpSystemServices5Task(this), 3000);
        applyButton = (Button) findViewById(R.id.apply_button);
        applyButton.setOnClickListener(new OpenUltraListener(this));
    }
}
