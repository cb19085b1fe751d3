/*
 * Robolectric tests of the power-mode screens. The popups PowerSaving_popup and Ultra_PopUp show
 * time estimates and reveal their rows over time. The run screens PowerSaving_Complition,
 * Applying_Ultra and Noraml_Mode count a percent up, light their steps, change system settings and
 * store the mode. The helpers idle the main looper by exact amounts, lay out a list to read its
 * rows, set the WRITE_SETTINGS app op and check which steps are lit as the percent grows. The
 * "mode" key in "userprefs" is read both during and after each run, to show when it changes.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerModesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent estimates(Class<?> screen) {
        // "hour" and "minutes" carry the mode's estimate, and "hournormal" and "minutesnormal"
        // carry the normal one. The popups join each pair into text such as "3h 55m" and "0h 15m".
        return new Intent(app, screen).putExtra("hour", (CharSequence) "3").putExtra("minutes", (CharSequence) "55")
                .putExtra("hournormal", (CharSequence) "0").putExtra("minutesnormal", (CharSequence) "15");
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 1080 x 1920 px makes the RecyclerView create child views for
        // its rows. Only rows that fit in that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.card_title)).getText().toString());
        }
        return texts;
    }

    /** Checks at each delay that exactly the rows up to it show, in order. */
    private static void assertRowsInOrder(RecyclerView list, long[] delays, String[] texts) {
        long now = 0;
        for (int i = 0; i < texts.length; i++) {
            // The delays are absolute times from the start, so only the gap since the previous one
            // is idled. For 0, 700 and 1400, it idles 0, 700 and 700 ms and expects 1, 2 and 3
            // rows.
            idle(delays[i] - now);
            now = delays[i];
            // subList(0, i + 1) requires exactly the first i + 1 texts, so a missing, extra or
            // reordered row fails the check.
            assertEquals(Arrays.asList(texts).subList(0, i + 1), rows(list));
        }
    }

    private void allowWriteSettings(boolean allowed) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the WRITE_SETTINGS app op for this app's uid, which controls whether the screens
        // may write Settings.System values.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Long enough for any run to end: each redraw of the arc lets a Robolectric frame advance the
     * clock too, so runs take about twice their nominal duration here.
     */
    private static void idleToEnd() {
        idle(20000);
    }

    private static boolean lit(TextView label, ImageView dot, int litDrawable) {
        // A step counts as lit only when its label is white and its dot shows the given drawable;
        // either one alone is not enough.
        return label.getCurrentTextColor() == Color.WHITE
                && shadowOf(dot.getDrawable()).getCreatedFromResId() == litDrawable;
    }

    /**
     * Idles the run step by step; as the shown percent passes each threshold, exactly the steps up
     * to that one are lit.
     */
    private static void assertStepsLight(TextView percent, int[] thresholds, TextView[] labels, ImageView[] dots,
                                         int litDrawable) {
        for (int i = 0; i < thresholds.length; i++) {
            // Advances one 16 ms frame at a time until the percent text, without its % sign,
            // reaches the threshold. An empty text counts as not reached, so parseInt never sees
            // it.
            while (percent.getText().length() == 0 || Integer.parseInt(percent.getText().toString().replace("%", "")) < thresholds[i]) {
                idle(16);
            }
            for (int j = 0; j < labels.length; j++) {
                // Steps 0 to i must be lit and the rest must not. For example, with thresholds 10,
                // 50, 75 and 90, once the text reaches 50, steps 0 and 1 are lit and steps 2 and 3
                // are not. The failure message names the percent and the step.
                assertEquals(percent.getText() + " step " + j, j <= i, lit(labels[j], dots[j], litDrawable));
            }
        }
    }

    private String mode() {
        // null means no mode has been stored during this test.
        return app.getSharedPreferences("userprefs", Context.MODE_PRIVATE).getString("mode", null);
    }

    @Test
    public void powerSavingPopupShowsTipsInOrderAndApplies() {
        PowerSaving_popup popup = Robolectric.buildActivity(PowerSaving_popup.class, estimates(PowerSaving_popup.class)).setup().get();
        assertEquals("3h 55m", popup.savingText.getText().toString());
        assertEquals("0h 15m", popup.normalText.getText().toString());
        // Tips appear one every 700 ms, the first at once.
        assertRowsInOrder(popup.tipList, new long[]{0, 700, 1400, 2100}, new String[]{
                "Limit Brightness Upto 80%", "Decrease Device Performance", "Close All Battery Consuming Apps",
                "Closes System Services like Bluetooth,Screen Rotation,Sync etc."});

        // Applying opens the power-saving run screen and closes the popup.
        popup.applyButton.performClick();
        assertEquals(PowerSaving_Complition.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void ultraPopupShowsItemsInOrderAndOpensApplyingUltra() {
        Ultra_PopUp popup = Robolectric.buildActivity(Ultra_PopUp.class, estimates(Ultra_PopUp.class)).setup().get();
        assertEquals("3h 55m", popup.ultraText.getText().toString());
        assertEquals("0h 15m", popup.normalText.getText().toString());
        // Items appear one every 600 ms, six in all by 3000 ms.
        assertRowsInOrder(popup.itemList, new long[]{0, 600, 1200, 1800, 2400, 3000}, new String[]{
                "Limit Brightness Upto 90%", "Decrease Device Performance", "Close All Battery Consuming Apps",
                "Use Black and White Scheme To Avoid Battery Draning", "Block Acess to Memory and Battery Draning Apps",
                "Closes System Services like Bluetooth,Screen Rotation,Sync etc."});

        popup.applyButton.performClick();
        assertEquals(Applying_Ultra.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void powerSavingRunLightsLevelsThenSavesModeOne() {
        PowerSaving_Complition screen = Robolectric.buildActivity(PowerSaving_Complition.class).setup().get();
        // Power-saving steps light at 10, 50, 75 and 90 percent, using white_dot.
        assertStepsLight(screen.percentText, new int[]{10, 50, 75, 90},
                new TextView[]{screen.level1Label, screen.level2Label, screen.level3Label, screen.level4Label},
                new ImageView[]{screen.level1Dot, screen.level2Dot, screen.level3Dot, screen.level4Dot}, R.drawable.white_dot);
        // Up to the last step, the screen stays open and "mode" is still unset.
        assertFalse(screen.isFinishing());
        assertNull(mode());

        // The run ends at 100%, stores mode "1" and finishes.
        idleToEnd();
        assertEquals("100%", screen.percentText.getText().toString());
        assertEquals("1", mode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ultraRunLightsStepsWritesSettingsAndOpensBlackHome() throws Exception {
        allowWriteSettings(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Wi-Fi and Bluetooth start on, so the run turning them off at the end can be seen.
        wifi.setWifiEnabled(true);
        bluetooth.enable();
        Applying_Ultra screen = Robolectric.buildActivity(Applying_Ultra.class).setup().get();
        // Ultra steps light at 10, 40, 65, 80 and 90 percent, using step_done.
        assertStepsLight(screen.counterText, new int[]{10, 40, 65, 80, 90},
                new TextView[]{screen.titleText, screen.subtitleText, screen.footerText, screen.labelText, screen.statusText},
                new ImageView[]{screen.iconOne, screen.iconTwo, screen.iconThree, screen.iconFour, screen.iconFive},
                R.drawable.step_done);
        // Wi-Fi is still on after the last step lights, so the system changes come at the end of
        // the run.
        assertTrue(wifi.isWifiEnabled());

        idleToEnd();
        assertEquals("100%", screen.counterText.getText().toString());
        // With write access, the run sets brightness to 20 in manual mode, turns Wi-Fi and
        // Bluetooth off and opens BatterySaver_Black.
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertEquals(BatterySaver_Black.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ultraAsksForWriteSettingsAndWritesOnReturnOnceAllowed() throws Exception {
        allowWriteSettings(false);
        // Brightness starts at 200, so a value the run never wrote can be told apart from the
        // run's 20.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        ActivityController<Applying_Ultra> controller = Robolectric.buildActivity(Applying_Ultra.class).setup();
        Applying_Ultra screen = controller.get();
        idleToEnd();
        // Without write access, the run ends by opening the write-settings screen for this
        // package, leaves brightness at 200 and stays open.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertFalse(screen.isFinishing());

        // Back without allowing: still waiting.
        controller.pause().resume();
        // pendingWrite stays 1 while access is still denied, and no second request is opened.
        assertEquals(1, screen.pendingWrite);
        assertNull(shadowOf(screen).getNextStartedActivity());

        allowWriteSettings(true);
        // Once access is allowed, the next resume applies the brightness, opens BatterySaver_Black
        // and finishes.
        controller.pause().resume();
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(BatterySaver_Black.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void normalRunLightsLevelsRestoresAutoBrightnessAndWifiAndSavesModeZero() throws Exception {
        allowWriteSettings(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi off, manual brightness and mode "1" are preset, so each change the run makes can
        // be seen.
        wifi.setWifiEnabled(false);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        app.getSharedPreferences("userprefs", Context.MODE_PRIVATE).edit().putString("mode", "1").commit();
        Noraml_Mode screen = Robolectric.buildActivity(Noraml_Mode.class).setup().get();
        assertStepsLight(screen.percentText, new int[]{10, 50, 75, 90},
                new TextView[]{screen.level1Label, screen.level2Label, screen.level3Label, screen.level4Label},
                new ImageView[]{screen.level1Dot, screen.level2Dot, screen.level3Dot, screen.level4Dot}, R.drawable.white_dot);
        // During the steps, the old mode and Wi-Fi state are still in place.
        assertEquals("1", mode());
        assertFalse(wifi.isWifiEnabled());

        idleToEnd();
        assertEquals("100%", screen.percentText.getText().toString());
        // At the end, modeState is 1, brightness is back to automatic, Wi-Fi is on and "mode"
        // becomes "0".
        assertEquals(1, screen.modeState);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertTrue(wifi.isWifiEnabled());
        assertEquals("0", mode());
    }

    @Test
    public void normalRunWithoutWriteAccessLeavesBrightnessModeButTurnsWifiOn() throws Exception {
        allowWriteSettings(false);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Robolectric.buildActivity(Noraml_Mode.class).setup();
        idleToEnd();
        // Without write access, the brightness mode stays manual, yet Wi-Fi and the stored mode
        // still change, so those two do not depend on that access.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertTrue(wifi.isWifiEnabled());
        assertEquals("0", mode());
    }
}
