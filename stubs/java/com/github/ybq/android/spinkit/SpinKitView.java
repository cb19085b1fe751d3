package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Stand-in for the spinner library's view: the platform's indeterminate spinner; a() stops and
 * hides it.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the spinner (GONE); a progress bar that is not shown stops its animation. */
    public void a() {
        setVisibility(View.GONE);
    }
}
