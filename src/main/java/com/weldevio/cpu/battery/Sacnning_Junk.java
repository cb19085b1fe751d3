package com.weldevio.cpu.battery;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.weldevio.cpu.zx.data.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Junk scan: a scan line sweeps five rounds while a ticker shows each installed app's source path,
 * the tips of what the scan does go in and out, the cache is deleted, and the cleared state ends
 * the screen.
 */
public class Sacnning_Junk extends Activity {
    List<ApplicationInfo> apps;
    int appIndex = 0;
    Timer timer;
    TextView pathText, resultText;
    /**
     * Starts at 1, so the first round shows as "Scanning Round 1".
     */
    int repeatCount = 1;
    SpinKitView indicatorOne, indicatorTwo, indicatorThree, indicatorFour, indicatorFive, indicatorSix;
    ImageView centerImage, statusImage;
    RecyclerView tipList;
    FeatureListAdapter adapter;
    List<AppInfo> tips;

    /**
     * Shows the scan round in the result line.
     */
    public void updateScanRound(int round) {
        resultText.setText("Scanning Round " + round);
    }

    /**
     * Inserts a row with the text at the index; the index must not be past the end of the list.
     */
    public void showTip(String text, int index) {
        AppInfo info = new AppInfo();
        info.setName(text);
        info.setIcon(getResources().getDrawable(R.drawable.step_done));
        tips.add(index, info);
        adapter.notifyItemInserted(index);
    }

    /**
     * Takes out the row at the index.
     */
    public void showStep(int index) {
        // remove(int) shifts later rows up, so removing index 0 three times takes out the top
        // three rows. Notify only after the list has changed.
        tips.remove(index);
        adapter.notifyItemRemoved(index);
    }

    /**
     * Deletes everything inside the folder, leaving the folder itself.
     */
    static void deleteContents(File folder) {
        // getExternalCacheDir may return null when external storage is unavailable, and listFiles
        // returns null for a folder it cannot read. Either way nothing is deleted.
        if (folder != null && folder.listFiles() != null) {
            for (File file : folder.listFiles()) {
                if (file.isDirectory()) {
                    // Subfolders are emptied first, since File.delete only removes an empty
                    // folder. A failed delete leaves the entry, and the loop goes on.
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_scan);
        pathText = (TextView) findViewById(R.id.path_text);
        resultText = (TextView) findViewById(R.id.result_text);
        centerImage = (ImageView) findViewById(R.id.center_image);
        statusImage = (ImageView) findViewById(R.id.status_image);
        indicatorOne = (SpinKitView) findViewById(R.id.indicator_one);
        indicatorTwo = (SpinKitView) findViewById(R.id.indicator_two);
        indicatorThree = (SpinKitView) findViewById(R.id.indicator_three);
        indicatorFour = (SpinKitView) findViewById(R.id.indicator_four);
        indicatorFive = (SpinKitView) findViewById(R.id.indicator_five);
        indicatorSix = (SpinKitView) findViewById(R.id.indicator_six);
        tipList = (RecyclerView) findViewById(R.id.tip_list);
        tipList.setLayoutManager(new LinearLayoutManager(this));
        tips = new ArrayList<AppInfo>();
        adapter = new FeatureListAdapter(tips);
        tipList.setAdapter(adapter);
        updateScanRound(repeatCount);

        // The ticker shows one installed app's source path every 100 ms until the list ends.
        apps = getPackageManager().getInstalledApplications(0);
        timer = new Timer();
        // java.util.Timer runs the task on its own background thread, so view changes from it have
        // to go through the main thread.
        timer.schedule(new ScanTimerTask(this), 0, 100);

        // Five sweeps of one second; the listener counts the rounds and stops the ticker and the
        // indicators at the end.
        TranslateAnimation scan = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.8f);
        scan.setDuration(1000);
        // Four repeats after the first run make five sweeps of 1000 ms, 5000 ms in all. REVERSE
        // sends every second sweep back up. The line travels 80 % of the parent's height.
        scan.setRepeatCount(4);
        scan.setRepeatMode(Animation.REVERSE);
        scan.setInterpolator(new LinearInterpolator());
        scan.setAnimationListener(new ScanAnimationListener(this));
        findViewById(R.id.scan_image).startAnimation(scan);

        // Runs on the main thread before any delayed task, so the cache is already emptied when
        // the cleared state shows.
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());

        // Delays are counted from here: the four tips go in, three steps take them out one by one
        // from the top, after the sweeps end the setup task takes the last one out and shows the
        // cleared state.
        new Handler().postDelayed(new BrightnessTipTask(this), 500);
        new Handler().postDelayed(new JunkPerformanceTask(this), 1000);
        new Handler().postDelayed(new JunkCloseAppsTask(this), 1500);
        new Handler().postDelayed(new JunkServicesTask(this), 2000);
        // The first step comes at 3000 ms, after the fourth tip went in at 2000 ms, so every
        // removal finds rows present.
        new Handler().postDelayed(new ScanStepTaskA(this), 3000);
        new Handler().postDelayed(new ScanStepTaskB(this), 3500);
        new Handler().postDelayed(new ScanStepTaskC(this), 4000);
        // 6000 ms is after the five sweeps end at 5000 ms. getExtras is null when the starting
        // intent carries none.
        new Handler().postDelayed(new JunkScanSetupTask(this, getIntent().getExtras()), 6000);
    }
}
