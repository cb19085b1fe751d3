package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service SDK (no registry here serves it): there is no ad server, so
 * initializing does nothing; every load answers "no fill" and nothing is ever shown.
 */
public class MobileAds {

    /**
     * Empty, unlike the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
