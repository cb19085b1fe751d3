/*
 * Robolectric tests of MainActivity: its four tabs and pager, the write-settings request, the
 * CrashHandler it installs as the default uncaught-exception handler, and the shortcut slots in
 * "userprefs". The activity replaces the process-wide default handler, so each test saves that
 * handler before it runs and restores it after. This keeps a CrashHandler holding a test activity
 * from leaking into later tests.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldevio.cpu.sysinfo.FragmentActivity.DeviceInfoFragment;
import com.weldevio.cpu.zx.power.AppStore;
import com.weldevio.cpu.zx.power.CpuStatusFragment;
import com.weldevio.cpu.zx.power.JunkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void saveHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.tab_view_pager);
        // Tab count and adapter page count must both be 4 for the tab and page indexes to line up.
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        // The offscreen limit keeps all four pages, in tab order.
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages.add(fragment.getClass());
        }
        assertEquals(List.of(CpuStatusFragment.class, AppStore.class, JunkFragment.class,
                DeviceInfoFragment.class), pages);

        // Tab to pager: selecting a tab moves the pager to the same index.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());

        // Pager to tab: changing the page selects the matching tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void asksForWriteSettingsOnlyWhenMissing() {
        Context context = RuntimeEnvironment.getApplication();
        // With the default app op, creating the screen starts nothing for a result.
        ShadowActivity allowed = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNull(allowed.getNextStartedActivityForResult());

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        // The package URI is written out here, so this check must change if the application id
        // changes.
        assertEquals("package:com.weldevio.cpu.battery", request.intent.getDataString());
        assertEquals(200, request.requestCode);
    }

    @Test
    public void crashHandlerHandsCrashToPreviousHandler() {
        List<Throwable> seen = new ArrayList<>();
        // A recording handler becomes the default before setup, so the CrashHandler wraps it and
        // every crash it forwards can be counted.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A recreated screen replaces the old CrashHandler, which held the destroyed activity.
        controller.recreate();
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // The current handler must point at the recreated activity, and its previous handler must
        // not be a CrashHandler. That way a crash goes straight to the recording handler rather
        // than through the older CrashHandler.
        assertSame(controller.get(), handler.activity);
        assertFalse(handler.defaultHandler instanceof CrashHandler);
        RuntimeException crash = new RuntimeException("boom");
        // A single crash must reach the recording handler exactly once, as the same exception
        // object.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, seen.size());
        assertSame(crash, seen.get(0));
    }

    @Test
    public void upFinishesAndDestroyEmptiesShortcutSlots() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        prefs.edit().putString("button1", "1").putString("button2", "2")
                .putString("button3", "5").putString("button4", "6").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Creating the screen leaves the stored slots unchanged; they are reset only on destroy.
        assertEquals("5", prefs.getString("button3", null));

        // android.R.id.home is the item id of the action bar's Up button.
        controller.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(controller.get().isFinishing());
        // After finish, the test must drive the lifecycle to destroy by hand. Destroy then writes
        // "0" to button1 through button4.
        controller.pause().stop().destroy();
        for (int i = 1; i <= 4; i++) {
            assertEquals("0", prefs.getString("button" + i, null));
        }
    }
}
