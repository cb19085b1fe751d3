/*
 * Hosts one info fragment chosen by the "key" extra of the launching intent. "memory", "cpu" and
 * "device" pick their fragments, any other value picks the sensor list, and each choice gets a
 * matching toolbar title. The fragment is placed without a back-stack entry. The toolbar is then
 * set as the action bar, and its up arrow triggers back, finish and AdsHelper.showInterstitial.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldevio.cpu.battery.AdsHelper;
import com.weldevio.cpu.battery.R;

/**
 * This activity holds the Fragment in the list of Items.
 *
 */
public class MyFragActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    /**
     * Replace removes whatever fragment is in main_fragment_container. With addToStack the
     * transaction is recorded under the tag so back can undo it. commit applies the change
     * asynchronously.
     */
    public void replaceFragment(Fragment fragment, boolean addToStack, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addToStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.replace(R.id.main_fragment_container, fragment, tag);
        fragmentTransaction.commit();
    }

    public void setupToolbar(String toolbarTitle) {
        mToolbar = findViewById(R.id.top_toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle(toolbarTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_main_activity);
        AdsHelper.loadBanner(MyFragActivity.this);
        String toolbarTitle = null;
        Intent intent = getIntent();

//        for Memory usage
        if (intent.getStringExtra("key").equals("memory")) {
            StorageMemoryFragment memoryFragment = new StorageMemoryFragment();
            replaceFragment(memoryFragment, false, "one");
            toolbarTitle = "Memory Info";
        }
        else if (intent.getStringExtra("key").equals("cpu")) {
            CpuInfoFragment cpuInfoFragment = new CpuInfoFragment();
            replaceFragment(cpuInfoFragment, false, "one");
            toolbarTitle =  "CPU Info";
        }
        else if (intent.getStringExtra("key").equals("device")) {
            DeviceInfoFragment deviceInfoFragment = new DeviceInfoFragment();
            replaceFragment(deviceInfoFragment, false, "one");
            toolbarTitle =  "Device Info";
        }
        else {
            SensorListFragment sensorListFragment = new SensorListFragment();
            replaceFragment(sensorListFragment, false, "one");
            toolbarTitle =  "Sensors Info";
        }

        setupToolbar(toolbarTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsHelper.showInterstitial(MyFragActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; every other item falls through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                AdsHelper.showInterstitial(MyFragActivity.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
