/*
 * Robolectric tests of the black home screen BatterySaver_Black and its app picker Pick_Apps. The
 * tests click the screens' button fields and check the results through the "userprefs" store, the
 * started intents and the text views. In that store, "button" holds the slot being filled and
 * "buttonN" holds the choice code of slot N. Codes 1 to 6 map to the messaging, browser, contacts,
 * calendar, email and gallery apps.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverBlackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the store the screens use; Robolectric resets it between tests, so each test starts
     * with no keys set.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("userprefs", Context.MODE_PRIVATE);

    private BatterySaver_Black black() {
        // setup runs create, start and resume, so the screen is resumed before a test acts on it.
        return Robolectric.buildActivity(BatterySaver_Black.class).setup().get();
    }

    private static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started screens in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void batteryBroadcastShowsLevelAndRemainingTimeOfItsBand() {
        BatterySaver_Black black = black();
        // The broadcast is sticky and carries only "level", and idling the main looper delivers
        // it. The texts must follow each new level: 30 expects "19h 2m" and 100 expects exactly
        // "60h 0m".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Battery Remaning 30%", black.batteryText.getText().toString());
        assertEquals("19h 2m remaning", black.remainingText.getText().toString());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Battery Remaning 100%", black.batteryText.getText().toString());
        assertEquals("60h 0m remaning", black.remainingText.getText().toString());
    }

    @Test
    public void emptySlotOpensPickerWhosePickFillsThatSlotWhichThenRunsTheShortcut() {
        BatterySaver_Black black = black();
        // Slot 3 is empty, so the click records "3" under "button" for the picker and opens
        // Pick_Apps instead of a shortcut.
        black.shortcutButton3.performClick();
        assertEquals("3", prefs.getString("button", null));
        assertEquals(Pick_Apps.class.getName(), startedClass(black));

        Pick_Apps picker = Robolectric.buildActivity(Pick_Apps.class).setup().get();
        // A separate picker instance learns its slot only through "button". The browser choice is
        // code 2, it is stored under "button3" alone, and the picker closes.
        picker.browserButton.performClick();
        assertEquals("2", prefs.getString("button3", null));
        assertNull(prefs.getString("button1", null));
        assertTrue(picker.isFinishing());

        // Now that the slot is filled, the same click launches a main-action intent whose selector
        // carries the browser category.
        black.shortcutButton3.performClick();
        Intent shortcut = shadowOf(black).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
        assertTrue(shortcut.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    }

    @Test
    public void eachChoiceRunsItsOwnShortcut() {
        String[] categories = {Intent.CATEGORY_APP_MESSAGING, Intent.CATEGORY_APP_BROWSER, Intent.CATEGORY_APP_CONTACTS,
                Intent.CATEGORY_APP_CALENDAR, Intent.CATEGORY_APP_EMAIL, Intent.CATEGORY_APP_GALLERY};
        BatterySaver_Black black = black();
        for (int choice = 1; choice <= 6; choice++) {
            // commit writes synchronously, so the click right after it sees the new choice.
            prefs.edit().putString("button1", "" + choice).commit();
            black.shortcutButton1.performClick();
            // Choice n must map to categories[n - 1], and the expected category name doubles as
            // the failure message.
            assertTrue(categories[choice - 1], shadowOf(black).getNextStartedActivity().getSelector().hasCategory(categories[choice - 1]));
        }
    }

    @Test
    public void choiceHeldByAnotherSlotShowsToastAndWritesNothing() {
        // The picker is filling slot 2 while slot 4 already holds 6, the gallery code.
        prefs.edit().putString("button", "2").putString("button4", "6").commit();
        Pick_Apps picker = Robolectric.buildActivity(Pick_Apps.class).setup().get();
        picker.galleryButton.performClick();
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from R.id.text.
        assertEquals("This App Is Already Added", ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        assertNull(prefs.getString("button2", null));
        assertEquals("6", prefs.getString("button4", null));
        // On a duplicate, neither slot changes and the picker does not finish.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void menuButtonTogglesNormalModeButtonWhichOpensNormalMode() {
        BatterySaver_Black black = black();
        Button normal = black.normalModeButton;
        // The button starts hidden, and each menu click flips it between invisible and visible.
        assertEquals(View.INVISIBLE, normal.getVisibility());
        black.menuButton.performClick();
        assertEquals(View.VISIBLE, normal.getVisibility());
        black.menuButton.performClick();
        assertEquals(View.INVISIBLE, normal.getVisibility());
        black.menuButton.performClick();
        assertEquals(View.VISIBLE, normal.getVisibility());

        normal.performClick();
        assertEquals(Noraml_Mode.class.getName(), startedClass(black));
        // Opening normal mode also finishes the black screen.
        assertTrue(black.isFinishing());
    }

    @Test
    public void dialerAndSettingsButtonsOpenTheirScreens() {
        BatterySaver_Black black = black();
        black.dialerButton.performClick();
        Intent dial = shadowOf(black).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer opens with no number filled in.
        assertNull(dial.getData());

        black.settingsButton.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(black).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, settings.intent.getAction());
        // Settings opens through startActivityForResult with request code 0.
        assertEquals(0, settings.requestCode);
    }
}
