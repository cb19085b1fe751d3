/*
 * Robolectric tests for the battery panel of MainActivity, which is built fresh before each test.
 * battery() sends a sticky level broadcast and idles the looper, setMode() writes the "mode"
 * preference in "userprefs", and estimate() joins an hour and a minute text. The tests check the
 * wave view, the per-mode time estimates, the mode lines, and the extras passed to each mode
 * screen. The default uncaught exception handler is saved before each test and put back after it,
 * so a handler set while the activity runs does not carry into later tests.
 */
package com.weldevio.cpu.zx.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.weldevio.cpu.battery.MainActivity;
import com.weldevio.cpu.battery.Noraml_Mode;
import com.weldevio.cpu.battery.PowerSaving_popup;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.battery.Ultra_PopUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.itangqi.waveloadingview.WaveLoadingView;

@RunWith(RobolectricTestRunner.class)
public class CpuStatusFragmentTest {
    private Thread.UncaughtExceptionHandler previousHandler;
    private MainActivity activity;

    @Before
    public void start() {
        // This is read before the activity is built, so it is the handler from before this test.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    private void battery(int level) {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        // Idling lets the registered receiver handle the broadcast before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setMode(String mode) {
        // commit() writes synchronously, so the new mode is in place before the next broadcast is
        // handled.
        activity.getSharedPreferences("userprefs", Context.MODE_PRIVATE).edit().putString("mode", mode).commit();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String estimate(int hours, int minutes) {
        return text(hours) + ":" + text(minutes);
    }

    @Test
    public void batteryBroadcastFillsWaveEstimatesAndModeTexts() {
        // Mode "0": at level 70 the mode line is expected to copy the normal estimate, 9:10.
        setMode("0");
        battery(70);
        WaveLoadingView wave = activity.findViewById(R.id.batteryProgress);
        assertEquals(70, wave.getProgressValue());
        assertEquals("70%", wave.getCenterTitle());
        assertEquals("9:10", estimate(R.id.normalHours, R.id.normalMinutes));
        assertEquals("14:25", estimate(R.id.savingHours, R.id.savingMinutes));
        assertEquals("30:55", estimate(R.id.ultraHours, R.id.ultraMinutes));
        assertEquals("9:10", estimate(R.id.modeHours, R.id.modeMinutes));

        // Mode "1" mirrors the saving figures.
        setMode("1");
        // At level 40 the mode line reads 9:25, which is the saving estimate for that level.
        battery(40);
        assertEquals("40%", wave.getCenterTitle());
        assertEquals("5:20", estimate(R.id.normalHours, R.id.normalMinutes));
        assertEquals("9:25", estimate(R.id.modeHours, R.id.modeMinutes));

        // Any other mode leaves the mode texts as they were.
        setMode("2");
        // At level 90 under mode "2" the estimates update, but the mode line keeps the 9:25 from
        // level 40.
        battery(90);
        assertEquals(90, wave.getProgressValue());
        assertEquals("20:45", estimate(R.id.normalHours, R.id.normalMinutes));
        assertEquals("60:55", estimate(R.id.ultraHours, R.id.ultraMinutes));
        assertEquals("9:25", estimate(R.id.modeHours, R.id.modeMinutes));
    }

    @Test
    public void modeButtonsStartTheirScreensWithEstimates() {
        // The mode screens are opened at level 20. There saving is 4:45, ultra is 12:55 and normal
        // is 1:30, and normal is passed along as hournormal and minutesnormal.
        battery(20);
        activity.findViewById(R.id.normalButton).performClick();
        Intent normal = shadowOf(activity).getNextStartedActivity();
        assertEquals(Noraml_Mode.class.getName(), normal.getComponent().getClassName());
        // The normal mode screen gets no extras at all.
        assertNull(normal.getExtras());

        activity.findViewById(R.id.savingButton).performClick();
        Intent saving = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerSaving_popup.class.getName(), saving.getComponent().getClassName());
        assertExtras(saving, "4", "45");

        activity.findViewById(R.id.ultraButton).performClick();
        Intent ultra = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ultra_PopUp.class.getName(), ultra.getComponent().getClassName());
        assertExtras(ultra, "12", "55");
    }

    /**
     * The extras are read as CharSequence and compared as text. hour and minutes are the chosen
     * mode's estimate, and the last two are the normal estimate.
     */
    private static void assertExtras(Intent intent, String hour, String minutes) {
        assertEquals(hour, intent.getCharSequenceExtra("hour").toString());
        assertEquals(minutes, intent.getCharSequenceExtra("minutes").toString());
        assertEquals("1", intent.getCharSequenceExtra("hournormal").toString());
        assertEquals("30", intent.getCharSequenceExtra("minutesnormal").toString());
    }
}
