package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service SDK's ad request: there is no ad server, so every request answers
 * "no fill" (error code 3) to its listener on the main looper.
 */
public class AdRequest {

    static final int NO_FILL = 3;

    AdRequest() {
    }

    /** Posts the "no fill" answer to the listener, if one was given, on the main looper. */
    void answer(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
