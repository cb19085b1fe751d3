/*
 * Click listener that opens the system Settings screen with startActivityForResult and request
 * code 0. Any result handling in BatterySaver_Black sees that code when Settings closes.
 */
package com.weldevio.cpu.battery;

class OpenSettingsListener implements android.view.View.OnClickListener {
    final BatterySaver_Black activity;

    OpenSettingsListener(BatterySaver_Black black) {
        super();
        this.activity = black;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_SETTINGS);
        this.activity.startActivityForResult(intent, 0);
    }
}
