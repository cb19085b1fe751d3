package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service SDK's banner view: an empty frame; every load answers "no fill" on
 * the main looper, so no banner is ever shown in it.
 */
public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, loads without an ad size or unit set.
     */
    public void loadAd(AdRequest request) {
        request.answer(adListener);
    }
}
