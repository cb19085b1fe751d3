package com.weldevio.cpu.zx.Newwork;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the rating dialog's Review button by opening the app's Play Store page.
 */
class ReviewClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ReviewClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Built from this app's own package name. ACTION_VIEW on the web address lets the Play
        // Store app or a browser open it.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
    }
}
