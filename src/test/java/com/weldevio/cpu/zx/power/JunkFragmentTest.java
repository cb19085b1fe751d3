/*
 * Robolectric tests for JunkFragment, hosted in a plain FragmentActivity. The shadow
 * ActivityManager supplies the running processes, and real files written into the app's cache
 * directories supply the junk size. The tests check that each process gets a list row, that files
 * in both caches, nested ones included, add up to the size text, and that the clean button passes
 * that size to Sacnning_Junk.
 */
package com.weldevio.cpu.zx.power;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.battery.Sacnning_Junk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JunkFragmentTest {

    /**
     * Parent folders are created so paths such as "images/b.tmp" can be written. The contents are
     * all zero bytes because only the length matters.
     */
    static void writeFile(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    static JunkFragment showFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JunkFragment fragment = new JunkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the looper lets any work the fragment posted during creation finish before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static ActivityManager.RunningAppProcessInfo process(String name) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        return info;
    }

    @Test
    public void listsRunningProcessesAndTheCacheSize() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process("com.example.one"), process("com.example.two")));
        // Half a MB at the top of the cache, a quarter in a folder inside it, a quarter outside.
        writeFile(new File(app.getCacheDir(), "a.tmp"), 512 * 1024);
        // 512 + 256 + 256 KB = 1024 KB, so "1.00 MB" means the nested folder and the external
        // cache are both counted.
        writeFile(new File(app.getCacheDir(), "images/b.tmp"), 256 * 1024);
        writeFile(new File(app.getExternalCacheDir(), "c.tmp"), 256 * 1024);

        JunkFragment fragment = showFragment();

        assertEquals(2, fragment.processList.getChildCount());
        assertEquals("com.example.one", ((TextView) fragment.processList.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("com.example.two", ((TextView) fragment.processList.getChildAt(1).findViewById(R.id.label)).getText().toString());
        assertEquals("1.00 MB", fragment.junkText.getText().toString());
    }

    @Test
    public void cleanButtonStartsTheJunkScanWithTheSize() throws IOException {
        // 1536 KB is 1.5 MB, which should reach Sacnning_Junk as the "junk" extra "1.50", with two
        // decimals and no unit.
        writeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.tmp"), 1536 * 1024);
        JunkFragment fragment = showFragment();

        fragment.getView().findViewById(R.id.clean_button).performClick();

        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Sacnning_Junk.class.getName(), started.getComponent().getClassName());
        assertEquals("1.50", started.getStringExtra("junk"));
    }
}
