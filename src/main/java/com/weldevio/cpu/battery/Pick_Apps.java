/*
 * Shows six category buttons and gives each one its own listener built with this activity. The
 * "userprefs" file and its editor are opened first and kept in fields, so they exist before any
 * button can be tapped.
 */
package com.weldevio.cpu.battery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shortcut picker: six choices (messaging, browser, contacts, calendar, email, gallery) for the
 * slot named by the "button" preference.
 */
public class Pick_Apps extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button messagingButton, browserButton, contactsButton, calendarButton, emailButton, galleryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_apps);
        prefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        // One editor is kept for the whole screen; changes made through it are stored only when
        // commit or apply is called on it.
        editor = prefs.edit();
        messagingButton = (Button) findViewById(R.id.messaging_button);
        browserButton = (Button) findViewById(R.id.browser_button);
        contactsButton = (Button) findViewById(R.id.contacts_button);
        calendarButton = (Button) findViewById(R.id.calendar_button);
        emailButton = (Button) findViewById(R.id.email_button);
        galleryButton = (Button) findViewById(R.id.gallery_button);
        // Listener numbers follow button order, messaging 1 through gallery 6, the same category
        // order as BatterySaver_Black's runShortcutOne to runShortcutSix.
        messagingButton.setOnClickListener(new SetButton1Listener(this));
        browserButton.setOnClickListener(new SetButton2Listener(this));
        contactsButton.setOnClickListener(new SetButton3Listener(this));
        calendarButton.setOnClickListener(new SetButton4Listener(this));
        emailButton.setOnClickListener(new SetButton5Listener(this));
        galleryButton.setOnClickListener(new SetButton6Listener(this));
    }
}
