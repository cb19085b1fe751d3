package com.weldevio.cpu.battery;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad calls shared by the screens, and the percentage the memory views show.
 */
public class AdsHelper {

    /**
     * Holds the last interstitial requested. Each loadInterstitial replaces it, and
     * showInterstitial only reads it.
     */
    static InterstitialAd interstitialAd;

    /**
     * Starts loading a new interstitial, dropping any earlier one. Nothing is shown until
     * showInterstitial finds it loaded.
     */
    public static void loadInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial only once one has loaded.
    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void loadBanner(Activity activity) {
        // The current layout must contain R.id.adView.
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Whole percent, rounded down; 0 when the total is 0.
    public static int percentage(long part, long total) {
        if (total == 0) {
            return 0;
        }
        // Multiplies before dividing, in long: part 3, total 8 gives 300 / 8 = 37.
        return (int) (part * 100 / total);
    }
}
