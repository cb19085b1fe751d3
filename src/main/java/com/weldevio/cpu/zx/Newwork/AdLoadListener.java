/*
 * Ad listener that MyActivity.loadAds attaches to its native ad loader, so it receives the
 * loader's load callbacks.
 */
package com.weldevio.cpu.zx.Newwork;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final MyActivity activity;

    AdLoadListener(MyActivity activity) {
        this.activity = activity;
    }

    // Load failures are ignored.
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
