/*
 * Click listener that opens the phone dialer with an ACTION_DIAL intent that carries no number.
 * The dial pad therefore opens empty, and no call is placed unless the user places it.
 */
package com.weldevio.cpu.battery;

class DialerListener implements android.view.View.OnClickListener {
    final BatterySaver_Black activity;

    DialerListener(BatterySaver_Black black) {
        super();
        this.activity = black;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL);
        this.activity.startActivity(intent);
    }
}
