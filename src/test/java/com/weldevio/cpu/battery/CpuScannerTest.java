/*
 * Robolectric tests of Cpu_Scanner, which removes entries from the static AppStore.apps list on a
 * timer, then shows a cooled temperature and finishes after a spinner turn. Frames are paused so
 * the clock moves only when the tests idle, and each check happens at a fixed elapsed time. When
 * the removals end at 5500 ms, the screen shows the cooled text, hides the list container and
 * switches its icon to green_pie.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.weldevio.cpu.zx.data.AppInfo;
import com.weldevio.cpu.zx.power.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuScannerTest {

    /**
     * Only package names are set, since the tests compare entries by package name alone.
     */
    static List<AppInfo> apps(String... packageNames) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (String name : packageNames) {
            AppInfo app = new AppInfo();
            app.setPackageName(name);
            apps.add(app);
        }
        return apps;
    }

    /**
     * Reads the static list the scanner removes from, so the result is what is left at that
     * moment.
     */
    static List<String> left() {
        List<String> names = new ArrayList<String>();
        for (AppInfo app : AppStore.apps) {
            names.add(app.getPackageName());
        }
        return names;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The view turns once in 3 s and the screen finishes a second after the turn ends. Animators
     * step once per idle call here, so the clock moves in frame-sized steps.
     */
    static void assertFinishesASecondAfterTurning(Activity activity, View view) {
        // Waits for the full 360 degree turn in steps of 10 ms, at most 500 of them, 5 s in all.
        for (int frame = 0; frame < 500 && view.getRotation() < 360f; frame++) {
            idle(10);
        }
        assertEquals(360f, view.getRotation(), 0f);
        // Idling 980 ms and then 30 ms more places the finish between 0.98 s and 1.01 s after the
        // turn, which leaves room for frame-step slack.
        idle(980);
        assertFalse(activity.isFinishing());
        idle(30);
        assertTrue(activity.isFinishing());
    }

    /** Frames come only as the clock is moved, so delays and animations keep their timing. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resetApps() {
        // AppStore.apps is static, so each test leaves an empty list for the next one.
        AppStore.apps = new ArrayList<AppInfo>();
    }

    @Test
    public void scanRemovesTheAppsInOrderThenCoolsAndFinishes() {
        AppStore.apps = apps("a", "b", "c", "d", "e", "f");
        Cpu_Scanner scanner = Robolectric.buildActivity(Cpu_Scanner.class).setup().get();

        assertEquals(6, scanner.appList.getAdapter().getItemCount());
        // One item is removed per step: the first at 900 ms, then at 1800, 2700, 3700 and 4400 ms.
        // The last item goes at 5500 ms, when the cooled state shows.
        idle(900);
        assertEquals(Arrays.asList("b", "c", "d", "e", "f"), left());
        idle(900);
        assertEquals(Arrays.asList("c", "d", "e", "f"), left());
        idle(900);
        assertEquals(Arrays.asList("d", "e", "f"), left());
        idle(1000);
        assertEquals(Arrays.asList("e", "f"), left());
        idle(700);
        assertEquals(Arrays.asList("f"), left());
        assertEquals(View.VISIBLE, scanner.container.getVisibility());
        idle(1100);
        assertEquals(0, AppStore.apps.size());
        assertEquals("Cooled CPU to 25.3\u00b0C", scanner.countText.getText().toString());
        assertEquals(View.GONE, scanner.container.getVisibility());
        assertEquals(R.drawable.green_pie, shadowOf(scanner.statusIcon.getDrawable()).getCreatedFromResId());
        assertFinishesASecondAfterTurning(scanner, scanner.spinner);
    }

    @Test
    public void aListShorterThanTheStepsStillEndsCooled() {
        AppStore.apps = apps("a", "b");
        Cpu_Scanner scanner = Robolectric.buildActivity(Cpu_Scanner.class).setup().get();

        // Both items are gone by 1800 ms, yet the cooled text appears only at 1800 + 3700 = 5500
        // ms, the same end time as with six items.
        idle(1800);
        assertEquals(0, AppStore.apps.size());
        idle(3700);
        assertEquals(0, scanner.appList.getAdapter().getItemCount());
        assertEquals("Cooled CPU to 25.3\u00b0C", scanner.countText.getText().toString());
        assertFinishesASecondAfterTurning(scanner, scanner.spinner);
    }
}
