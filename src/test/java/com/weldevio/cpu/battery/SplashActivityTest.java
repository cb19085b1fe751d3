/*
 * Checks the splash screen's timed handover: nothing starts within the first second, and by 2.1 s
 * the dashboard activity has been started and the splash is finishing. The started intent then
 * builds the dashboard, whose model field must read "Model : " followed by Build.MODEL.
 */
package com.weldevio.cpu.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.weldevio.cpu.zx.Newwork.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashHandsOverToDashboardShowingTheModel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Null here means no activity has been started during the first second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MyActivity dashboard = Robolectric.buildActivity(MyActivity.class, next).setup().get();
        assertEquals("Model : " + Build.MODEL,
                ((TextView) dashboard.findViewById(R.id.model)).getText().toString());
    }
}
