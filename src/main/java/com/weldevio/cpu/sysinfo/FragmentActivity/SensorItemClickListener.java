/*
 * Receives clicks on behalf of a SensorListFragment, which it keeps in owner; onClick switches on
 * the clicked view's id, and its only branch returns.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.view.View;

class SensorItemClickListener implements View.OnClickListener {
    final SensorListFragment owner;

    SensorItemClickListener(SensorListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
