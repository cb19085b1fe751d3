/*
 * Runs a timed scanning screen. onCreate starts a spinner rotation and a sliding icon, and shows
 * AppStore.apps in a horizontal list through BlankAppListAdapter. It then posts seven Runnable
 * tasks to the main thread at fixed delays, and each task is handed this activity. removeApp and
 * refreshItem let holders of the activity change that list and tell the adapter.
 */
package com.weldevio.cpu.battery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.zx.power.AppStore;
import com.weldevio.cpu.zx.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class Cpu_Scanner extends Activity {
    ImageView spinner, statusIcon, slideIcon;
    TextView countText;
    RecyclerView appList;
    RelativeLayout container;
    BlankAppListAdapter adapter;
    List<AppInfo> selectedApps = null;
    /**
     * Notifies the adapter first, then removes index pos from AppStore.apps, the list the adapter
     * was built on; a failing removal, such as an out-of-range index, is caught and ignored.
     */
    public void removeApp(int pos)
    {
        adapter.notifyItemRemoved(pos);
        try {
            AppStore.apps.remove(pos);
        }catch (Exception e){}
    }
    /**
     * Only pos is used: the adapter is told that item changed so it rebinds it, and any exception
     * from that call is ignored.
     */
    public void refreshItem(String text,int pos)
    {
        try {
            adapter.notifyItemChanged(pos);
        }catch (Exception e){}
    }
    /**
     * Left empty so the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed()
    {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);
        spinner = (ImageView) findViewById(R.id.spinner);
        statusIcon = (ImageView) findViewById(R.id.loading);
        countText = (TextView) findViewById(R.id.app_count);
        slideIcon = (ImageView) findViewById(R.id.slid_icon);
        container = (RelativeLayout) findViewById(R.id.cont_l);
        selectedApps = new ArrayList<AppInfo>();
        // Spins about its own centre; 1500 ms per turn with repeatCount 3 gives four turns, 6000
        // ms in all.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setRepeatCount(3);
        rotate.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(rotate);
        // Moves the icon 1000 px right over 5000 ms; fillAfter keeps it at the end position
        // instead of jumping back.
        TranslateAnimation trans = new TranslateAnimation(0, 1000, 0, 0f);
        trans.setDuration(5000);
        trans.setRepeatCount(0);
        trans.setInterpolator(new LinearInterpolator());
        trans.setFillAfter(true);
        slideIcon.startAnimation(trans);
        trans.setAnimationListener(new ClearImageAnimationListener(this));
        appList =  (RecyclerView) findViewById(R.id.app_list);
        // The later setItemAnimator call replaces this one, so SlideInUpAnimator is the one in
        // effect.
        appList.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        adapter = new BlankAppListAdapter(AppStore.apps);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        appList.setLayoutManager(mLayoutManager);
        appList.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator((new OvershootInterpolator(1f))));
        appList.computeHorizontalScrollExtent();
        appList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Scan steps are shown one after another with growing delays
        try {
            // Handler() binds to this thread's looper, the main one in onCreate, so the tasks run
            // on the UI thread at 0, 0.9, 1.8, 2.7, 3.7, 4.4 and 5.5 s; the last fires just after
            // the 5 s slide ends.
            new Handler().postDelayed(new BrightnessLimit80Task(this), 0);
            new Handler().postDelayed(new ScanDecreasePerformanceTask(this), 900);
            new Handler().postDelayed(new ScanCloseBatteryAppsTask(this), 1800);
            new Handler().postDelayed(new SystemServices3Task(this),2700);
            new Handler().postDelayed(new SystemServices4Task(this),3700);
            new Handler().postDelayed(new SystemServices5Task(this),4400);
            new Handler().postDelayed(new CoolCpuRunnable(this), 5500);
        }catch (Exception ex){}

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
