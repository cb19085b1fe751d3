/*
 * Hosts the main screen. On Android M and later it asks for permission to write system settings if
 * that is missing, and it installs a CrashHandler as the default uncaught-exception handler. It
 * builds a toolbar and four icon tabs kept in step with a ViewPager fed by TabPagerAdapter. Back
 * and up navigation finish the activity and show an interstitial through AdsHelper, and onDestroy
 * resets four stored "button" preferences to "0".
 */
package com.weldevio.cpu.battery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldevio.cpu.zx.adapter.TabPagerAdapter;

public class MainActivity extends AppCompatActivity {
    public TextView titleView;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;


    /**
     * Does nothing if the layout has no toolbar; setSupportActionBar must come before
     * getSupportActionBar, which returns null until an action bar is set, and then the up arrow is
     * enabled.
     */
    private void setToolbarTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
    }


    @Override
    public void onBackPressed() {
        finish();
        AdsHelper.showInterstitial(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // canWrite exists only from API 23, hence the version check; if permission is not
            // granted, the system write-settings page for this package opens with request code
            // 200.
            boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
            if (!settingsCanWrite) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 200);
            }
        }
        // The old default handler is passed to CrashHandler so it can still be reached; one set by
        // an earlier MainActivity is unwrapped, so a recreated screen does not chain the old one.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof CrashHandler) {
            handler = ((CrashHandler) handler).defaultHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, handler));
        titleView = (TextView) findViewById(R.id.tit);
        // Private preference file whose button1 to button4 keys are reset in onDestroy.
        prefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        setToolbarTitle("");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setIcon(R.drawable.ic_action_batterymain);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setIcon(R.drawable.ic_action_cpu_mtwo);
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setIcon(R.drawable.ic_autorun_mone);
        tabLayout.addTab(thirdTab);
        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setIcon(R.drawable.ic_security_two);
        tabLayout.addTab(fourthTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.tab_view_pager);
        // The page count comes from getTabCount, so the adapter and the tab bar both have four
        // entries.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps every one of the four pages alive while another is shown.
        viewPager.setOffscreenPageLimit(4);
        // Swipes in the pager move the tab indicator, and TabPageSelector receives tab selections
        // together with the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabPageSelector(this, viewPager));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editor.putString("button1", "0");
        editor.putString("button2", "0");
        editor.putString("button3", "0");
        editor.putString("button4", "0");
        // commit writes synchronously, so all four resets are stored before it returns.
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow arrives as android.R.id.home; returning true stops further
            // handling of it.
            case android.R.id.home:
                onBackPressed();
                finish();
                AdsHelper.showInterstitial(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
