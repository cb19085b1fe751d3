package com.google.android.gms.ads;

/**
 * Stand-in for the ad service SDK's ad listener: callers override what they need; in this stand-in
 * only onAdFailedToLoad is ever called, with 3 ("no fill").
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
