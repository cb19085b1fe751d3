/*
 * Runs the ultra-mode home screen. onCreate opens the shared "userprefs" file, starts listening
 * for battery changes, finds the buttons and gives each one a listener built with this activity;
 * onDestroy stops the battery listening. Each runShortcut method starts the default app of one
 * category. They are public, so code holding the activity, such as its listeners, can call them.
 */
package com.weldevio.cpu.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ultra-mode home: the battery level and remaining time, four shortcut slots, the dialer and
 * settings buttons, and a menu button that shows the button back to normal mode.
 */
public class BatterySaver_Black extends AppCompatActivity {
    /**
     * This is the same private "userprefs" file that Pick_Apps, Noraml_Mode and
     * PowerSaving_Complition open, so keys they write, such as "mode", live in one store with this
     * screen.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    TextView batteryText, remainingText;
    Button shortcutButton1, shortcutButton2, shortcutButton3, shortcutButton4;
    Button dialerButton, settingsButton, menuButton, normalModeButton;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, or the
     * registration outlives the activity.
     */
    BatteryLevelReceiver batteryReceiver;
    /**
     * Clicks on the menu button so far; even shows normalModeButton, odd hides it.
     */
    int menuClicks;

    /**
     * makeMainSelectorActivity asks the system for the main entry of whichever app handles the
     * category, here messaging. If no installed app handles it, startActivity throws
     * ActivityNotFoundException.
     */
    public void runShortcutOne() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    public void runShortcutTwo() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER));
    }

    public void runShortcutThree() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS));
    }

    public void runShortcutFour() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    public void runShortcutFive() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL));
    }

    public void runShortcutSix() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_black);
        prefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        batteryText = (TextView) findViewById(R.id.battery_text);
        remainingText = (TextView) findViewById(R.id.remaining_text);
        batteryReceiver = new BatteryLevelReceiver(this);
        // Battery-changed is a sticky broadcast, so the receiver gets the last known level right
        // after this call instead of waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        shortcutButton1 = (Button) findViewById(R.id.shortcut_button1);
        shortcutButton2 = (Button) findViewById(R.id.shortcut_button2);
        shortcutButton3 = (Button) findViewById(R.id.shortcut_button3);
        shortcutButton4 = (Button) findViewById(R.id.shortcut_button4);
        shortcutButton1.setOnClickListener(new BatteryButton1Listener(this));
        shortcutButton2.setOnClickListener(new BatteryButton2Listener(this));
        shortcutButton3.setOnClickListener(new BatteryButton3Listener(this));
        shortcutButton4.setOnClickListener(new BatteryButton4Listener(this));
        dialerButton = (Button) findViewById(R.id.dialer_button);
        dialerButton.setOnClickListener(new DialerListener(this));
        settingsButton = (Button) findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new OpenSettingsListener(this));
        normalModeButton = (Button) findViewById(R.id.normal_mode_button);
        // Starts hidden, so the way back to normal mode appears only after the menu button is
        // used.
        normalModeButton.setVisibility(View.INVISIBLE);
        menuButton = (Button) findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new ToggleMenuListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(batteryReceiver);
    }
}
