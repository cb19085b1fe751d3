/*
 * Click listener on Ultra_PopUp that starts Applying_Ultra and then finishes the popup, so Back
 * from Applying_Ultra does not show it again.
 */
package com.weldevio.cpu.battery;

class OpenUltraListener implements android.view.View.OnClickListener {
    final Ultra_PopUp activity;

    OpenUltraListener(Ultra_PopUp activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.activity, Applying_Ultra.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
