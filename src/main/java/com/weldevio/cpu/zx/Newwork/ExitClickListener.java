/*
 * Finishes the activity when the Exit button of the rate dialog is pressed, which is how back
 * leaves the screen.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ExitClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
