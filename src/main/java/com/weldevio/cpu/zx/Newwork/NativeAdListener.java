/*
 * Receives each loaded native ad, makes it the activity's current ad and shows it in the
 * ads_layout frame, replacing whatever was there.
 */
package com.weldevio.cpu.zx.Newwork;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weldevio.cpu.battery.R;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MyActivity activity;

    NativeAdListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before the field is overwritten, so only the newest one is held,
        // and onDestroy frees that one.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // Inflated with no parent because it is attached below, after the frame has been emptied.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_unified, null);
        this.activity.populateAdView(unifiedNativeAd, adView);
        ((FrameLayout) this.activity.findViewById(R.id.ads_layout)).removeAllViews();
        ((FrameLayout) this.activity.findViewById(R.id.ads_layout)).addView(adView);
    }
}
