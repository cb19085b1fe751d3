/*
 * Drives the junk-scan activity under Robolectric with frames paused, so time passes only when a
 * test moves the main looper's clock, or when real time passes on the path ticker's own thread.
 * Helpers build the activity with a "junk" extra of "1.00", read the tip names from the list's
 * adapter, and drain tasks handed to the main thread while recording each newly shown path. The
 * tests check three things: each installed app's path is shown once and in order, tips enter and
 * leave on a fixed schedule, and the scan rounds end in a cleared cache and a finished screen.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.github.ybq.android.spinkit.SpinKitView;
import com.weldevio.cpu.zx.data.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SacnningJunkTest {

    /**
     * The "junk" extra is the amount the final message reports, as the last test reads "1.00 MB of
     * Junk Files Are Cleared".
     */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), Sacnning_Junk.class).putExtra("junk", "1.00");
    }

    /**
     * setup() runs the lifecycle through to resumed, so anything started in onCreate or onResume
     * is already scheduled when this returns.
     */
    static Sacnning_Junk start() {
        return Robolectric.buildActivity(Sacnning_Junk.class, intent()).setup().get();
    }

    /**
     * Advances the paused main looper's clock by ms, running every task that falls due on the way.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the adapter's backing items rather than laid-out rows, so a tip counts as soon as it
     * is added, drawn or not.
     */
    static List<String> tips(Sacnning_Junk activity) {
        List<String> names = new ArrayList<String>();
        for (AppInfo tip : ((FeatureListAdapter) activity.tipList.getAdapter()).items) {
            names.add(tip.getName());
        }
        return names;
    }

    /** Runs what the ticker's thread handed to the main thread, a task at a time, the clock kept. */
    static void runHandedOver(Sacnning_Junk activity, List<String> shown) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            // appIndex is taken as the number of paths shown so far. A task that raised it past
            // the recorded count has just put a new path in pathText, so that text is captured
            // before a later task can overwrite it. Example: with shown empty and appIndex now 1,
            // the first path is added.
            if (shown.size() < activity.appIndex) {
                shown.add(activity.pathText.getText().toString());
            }
        }
    }

    /** Frames come only as the clock is moved, so delays and animations keep their timing. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void tickerShowsEachInstalledAppsPathInOrderThenStops() throws InterruptedException {
        // A fake installed package gives the list at least one known source path to look for,
        // whatever else the shadow package manager reports.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.alpha";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.alpha";
        info.applicationInfo.sourceDir = "/data/app/com.example.alpha/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Created only: nothing handed over runs until runHandedOver takes it.
        Sacnning_Junk activity = Robolectric.buildActivity(Sacnning_Junk.class, intent()).create().get();
        // Building expected from activity.apps itself fixes the order the ticker must follow; the
        // "" + prefix turns a null sourceDir into the text "null" instead of failing.
        List<String> expected = new ArrayList<String>();
        for (ApplicationInfo app : activity.apps) {
            expected.add("" + app.sourceDir);
        }
        assertTrue(expected.contains("/data/app/com.example.alpha/base.apk"));

        // The ticker's thread hands a tick over every 100 ms; each is run as it comes, so every
        // path shown is seen.
        List<String> shown = new ArrayList<String>();
        // The ticker runs on a real thread, so progress is awaited in wall-clock time; the 20 s
        // deadline keeps a stalled ticker from hanging the test, which then fails on the
        // comparison below.
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.appIndex < activity.apps.size() && System.currentTimeMillis() < deadline) {
            runHandedOver(activity, shown);
            // Short real sleeps give the ticker thread time to post its next task between drains.
            Thread.sleep(5);
        }
        assertEquals(expected, shown);

        // The next tick stops the timer: after it nothing more comes in.
        Thread.sleep(300);
        runHandedOver(activity, shown);
        Thread.sleep(300);
        // An idle looper after two 300 ms waits, each longer than the 100 ms tick, shows the timer
        // posted nothing further.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(expected, shown);
    }

    @Test
    public void tipsGoInThenComeOutInOrder() {
        Sacnning_Junk activity = start();

        // Times add up: one tip by 500 ms, four by 2000 ms, the first gone by 3000 ms, two more
        // gone by 4000 ms and none left by 6000 ms.
        idle(500);
        assertEquals(Arrays.asList("Limit Brightness Upto 80%"), tips(activity));
        idle(1500);
        assertEquals(Arrays.asList("Limit Brightness Upto 80%", "Decrease Device Performance",
                "Close All Battery Consuming Apps", "Closes System Services like Bluetooth,Screen Rotation,Sync etc."),
                tips(activity));
        idle(1000);
        assertEquals(Arrays.asList("Decrease Device Performance", "Close All Battery Consuming Apps",
                "Closes System Services like Bluetooth,Screen Rotation,Sync etc."), tips(activity));
        idle(1000);
        assertEquals(Arrays.asList("Closes System Services like Bluetooth,Screen Rotation,Sync etc."), tips(activity));
        idle(2000);
        assertEquals(0, tips(activity).size());
    }

    /**
     * Robolectric draws a view once and never again, so the scan line's animation is stepped here
     * every 16 ms, as drawing would step it.
     */
    static void frames(Animation scan, long ms) {
        Transformation transformation = new Transformation();
        // Example: 2500 ms gives 157 steps, since the loop runs while done is below ms, so the
        // clock actually moves 2512 ms.
        for (long done = 0; done < ms; done += 16) {
            idle(16);
            scan.getTransformation(SystemClock.uptimeMillis(), transformation);
        }
    }

    @Test
    public void scanRoundsThenTheCacheIsClearedAndTheScreenFinishes() throws IOException {
        // A nested file and a top-level file cover both the internal cache, including a
        // subdirectory, and the external cache.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.tmp");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "b.tmp");
        new FileOutputStream(external).close();

        Sacnning_Junk activity = start();
        Animation scan = activity.findViewById(R.id.scan_image).getAnimation();

        // The cache is already emptied, folder included, by the time setup returns and before any
        // scan frame has run.
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        assertFalse(external.exists());
        // Rounds advance with animation frames. Round 3 shows after about 2.5 s; by about 5.2 s
        // round 5 shows, all six indicators are hidden and the path text is cleared.
        frames(scan, 2500);
        assertEquals("Scanning Round 3", activity.resultText.getText().toString());
        assertEquals(View.VISIBLE, activity.indicatorOne.getVisibility());
        frames(scan, 2700);
        assertEquals("Scanning Round 5", activity.resultText.getText().toString());
        for (SpinKitView indicator : Arrays.asList(activity.indicatorOne, activity.indicatorTwo, activity.indicatorThree,
                activity.indicatorFour, activity.indicatorFive, activity.indicatorSix)) {
            assertEquals(View.GONE, indicator.getVisibility());
        }
        assertEquals("", activity.pathText.getText().toString());
        // 800 ms after the last round, the result uses the extra's "1.00" and the centre image
        // switches to the done drawable.
        idle(800);
        assertEquals("1.00 MB of Junk Files Are Cleared", activity.resultText.getText().toString());
        assertEquals(R.drawable.junk_done, shadowOf(activity.centerImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.junk_progress).getVisibility());
        // The finish check is shared with the CPU scanner's test, which is handed the activity and
        // its centre image.
        CpuScannerTest.assertFinishesASecondAfterTurning(activity, activity.centerImage);
    }
}
