/*
 * Opens MainActivity from the home layout; this activity is not finished, so it stays on the back
 * stack.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.battery.MainActivity;

class HomeClickListener implements View.OnClickListener {
    final MyActivity activity;

    HomeClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
