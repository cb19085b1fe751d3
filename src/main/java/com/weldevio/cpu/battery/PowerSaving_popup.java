package com.weldevio.cpu.battery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.zx.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Power saving offer: the time the battery lasts with power saving against the normal estimate,
 * the tips of what the mode does shown one by one, and an apply button.
 */
public class PowerSaving_popup extends AppCompatActivity {
    TextView savingText, normalText;
    RecyclerView tipList;
    FeatureListAdapter adapter;
    List<AppInfo> tips;
    Button applyButton;

    /**
     * Inserts a row with the text at the index; the index must not be past the end of the list.
     */
    public void showTip(String text, int index) {
        AppInfo info = new AppInfo();
        info.setName(text);
        info.setIcon(getResources().getDrawable(R.drawable.power_tip_icon));
        // The list must change before notifyItemInserted, which only tells the adapter where a row
        // appeared.
        tips.add(index, info);
        adapter.notifyItemInserted(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_saving_popup);
        savingText = (TextView) findViewById(R.id.saving_time);
        normalText = (TextView) findViewById(R.id.normal_time);
        Bundle extras = getIntent().getExtras();
        // Joined from the caller's string extras: "4" and "30" show as "4h 30m". A missing extra
        // shows as "null".
        savingText.setText(extras.getCharSequence("hour") + "h " + extras.getCharSequence("minutes") + "m");
        normalText.setText(extras.getCharSequence("hournormal") + "h " + extras.getCharSequence("minutesnormal") + "m");
        tipList = (RecyclerView) findViewById(R.id.tip_list);
        tipList.setLayoutManager(new LinearLayoutManager(this));
        tips = new ArrayList<AppInfo>();
        adapter = new FeatureListAdapter(tips);
        tipList.setAdapter(adapter);
        // The first row shows at once. The three tasks below add the rest 700 ms apart, the last
        // at 2100 ms.
        showTip("Limit Brightness Upto 80%", 0);
        // Delays are counted from here, so the tips come in index order.
        new Handler().postDelayed(new PowerSavingPerformanceTask(this), 700);
        new Handler().postDelayed(new PowerSavingCloseAppsTask(this), 1400);
        new Handler().postDelayed(new PowerSavingServicesTask(this), 2100);
        applyButton = (Button) findViewById(R.id.apply_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PowerSaving_popup.this, PowerSaving_Complition.class));
                // Finished so that Back from PowerSaving_Complition skips this offer.
                finish();
            }
        });
    }
}
