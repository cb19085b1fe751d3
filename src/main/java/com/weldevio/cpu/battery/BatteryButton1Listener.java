/*
 * Handles taps on the first shortcut button of BatterySaver_Black. It saves "1" under "button",
 * then reads the action number stored under "button1" and either opens Pick_Apps or runs the
 * matching runShortcut method.
 */
package com.weldevio.cpu.battery;

class BatteryButton1Listener implements android.view.View.OnClickListener {
    final BatterySaver_Black activity;

    BatteryButton1Listener(BatterySaver_Black black) {
        super();
        this.activity = black;
    }

    @Override
    public void onClick(android.view.View view) {
        // commit writes synchronously, so the "button" value is stored before Pick_Apps starts or
        // a shortcut runs.
        this.activity.editor.putString("button", "1");
        this.activity.editor.commit();
        // "0" means no action was assigned yet, so let the user pick one
        if (this.activity.prefs.getString("button1", "0").equals("0")) {
            android.content.Intent intent = new android.content.Intent(this.activity, Pick_Apps.class);
            this.activity.startActivity(intent);
            return;
        }
        // Values "1" through "6" each call the runShortcut method with the same number, and a
        // missing key reads as "0". Any other value ends the tap with nothing done.
        if (this.activity.prefs.getString("button1", "0").equals("1")) {
            this.activity.runShortcutOne();
            return;
        }
        if (this.activity.prefs.getString("button1", "0").equals("2")) {
            this.activity.runShortcutTwo();
            return;
        }
        if (this.activity.prefs.getString("button1", "0").equals("3")) {
            this.activity.runShortcutThree();
            return;
        }
        if (this.activity.prefs.getString("button1", "0").equals("4")) {
            this.activity.runShortcutFour();
            return;
        }
        if (this.activity.prefs.getString("button1", "0").equals("5")) {
            this.activity.runShortcutFive();
            return;
        }
        else {
            if (!this.activity.prefs.getString("button1", "0").equals("6")) {
                return;
            }
            this.activity.runShortcutSix();
        }
    }
}
