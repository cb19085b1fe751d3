/*
 * Opens the DRMMain screen, with no extras, when the activity's DRM layout is clicked.
 */
package com.weldevio.cpu.zx.Newwork;

import android.content.Intent;
import android.view.View;

import com.weldevio.cpu.zx.DRM.DRMMain;

class DrmClickListener implements View.OnClickListener {
    final MyActivity activity;

    DrmClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, DRMMain.class));
    }
}
