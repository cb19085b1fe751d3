/*
 * Robolectric tests for the AppStore fragment, hosted in a plain FragmentActivity.
 * installLaunchable registers packages that answer MAIN/LAUNCHER in the shadow package manager,
 * and showFragment attaches the fragment and moves the clock one frame. The tests then check the
 * shared static AppStore.apps list, the list rows, the temperature text, the toast, and the
 * delayed switch to the normal state after the cool button. Frames are paused before each test,
 * and the static list is reset after it, so no state carries over between tests.
 */
package com.weldevio.cpu.zx.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldevio.cpu.battery.Cpu_Scanner;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.data.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    /** Installs a package whose activity answers MAIN/LAUNCHER, as a launchable app does. */
    static void installLaunchable(String packageName) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Installing the package alone is not enough to be listed; the activity and its
        // MAIN/LAUNCHER filter added below make a launcher query return this package.
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    static AppStore showFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppStore fragment = new AppStore();
        // commitNow runs the fragment's lifecycle synchronously, so its views exist once this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // One frame lays the list out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment;
    }

    static String toastText() {
        // Reads the text of the R.id.title view inside the toast's custom view. It throws if no
        // toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    /** Frames come only as the clock is moved, so delays and animations keep their timing. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resetApps() {
        // apps is static, so without this reset the entries from one test would still be listed in
        // the next.
        AppStore.apps = new ArrayList<AppInfo>();
    }

    @Test
    public void listsLaunchableAppsButThisOneAndTheBatteryTemperature() {
        installLaunchable("com.example.alpha");
        installLaunchable("com.example.beta");
        // Temperature 312, in tenths of a degree, is expected to show as 31.2°C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));

        AppStore fragment = showFragment();

        List<String> listed = new ArrayList<String>();
        for (AppInfo app : AppStore.apps) {
            listed.add(app.getPackageName());
        }
        // The two packages are expected in install order, and the app's own package does not
        // appear.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), listed);
        assertEquals(2, fragment.appList.getChildCount());
        assertEquals("com.example.beta",
                ((TextView) fragment.appList.getChildAt(1).findViewById(R.id.row_title)).getText().toString());
        assertEquals("31.2\u00b0C", fragment.temperatureText.getText().toString());
        // With apps to cool, the image has no toast yet.
        fragment.temperatureImage.performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withNoAppsTheTemperatureImageSaysItIsNormal() {
        // Nothing launchable is installed here, so the list stays empty and a tap on the image
        // gives the "Already Normal" toast.
        AppStore fragment = showFragment();

        assertEquals(0, AppStore.apps.size());
        fragment.temperatureImage.performClick();
        assertEquals("CPU Temperature is Already Normal.", toastText());
    }

    @Test
    public void coolButtonStartsTheScanThenShowsTheNormalState() {
        installLaunchable("com.example.alpha");
        AppStore fragment = showFragment();

        // The click is expected to start Cpu_Scanner at once and to switch the screen to its
        // normal state after 2000 ms.
        fragment.getView().findViewById(R.id.cool_button).performClick();

        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Cpu_Scanner.class.getName(), started.getComponent().getClassName());
        // At 1999 ms the status is still HIGH; one more millisecond reaches 2000 ms, and every
        // normal-state field must then be in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("HIGH", fragment.temperatureStatus.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Currently No App causing Overheating", fragment.statusText.getText().toString());
        assertEquals("NORMAL", fragment.temperatureStatus.getText().toString());
        assertEquals("CPU Temperature is GOOD", fragment.temperatureMessage.getText().toString());
        assertEquals(R.drawable.temp_normal, shadowOf(fragment.temperatureImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.emoji_happy, shadowOf(fragment.emojiImage.getDrawable()).getCreatedFromResId());
        // No battery broadcast is sent in this test, yet the cooled temperature is expected as
        // 25.3°C.
        assertEquals("25.3\u00b0C", fragment.temperatureText.getText().toString());
        // The normal state takes the adapter off the list entirely.
        assertNull(fragment.appList.getAdapter());

        fragment.temperatureImage.performClick();
        assertEquals("CPU Temperature is Already Normal.", toastText());
    }
}
