/*
 * Robolectric tests that drive MyActivity through its lifecycle against shadowed system services
 * and check what it shows and what it starts. Memory info, StatFs blocks, MediaDrm properties,
 * telephony state and a sticky battery broadcast are all set before setup(), so the activity reads
 * them on its first pass. Later changes only show up once the main looper's clock is moved, which
 * is how the tests check polling and pausing. Further tests cover the intents started by the
 * panels, the menu and the back-button dialog, and how native ads are placed in the ad slot and
 * destroyed. The private helpers at the bottom build the fake state and read view text.
 */
package com.weldevio.cpu.zx.Newwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weldevio.cpu.battery.MainActivity;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.shadows.ShadowMediaDrm;
import com.weldevio.cpu.sysinfo.FragmentActivity.MyFragActivity;
import com.weldevio.cpu.zx.DRM.DRMMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * Store page that the rate menu item, the share text and the positive button of the back
     * dialog are all expected to point to.
     */
    private static final Uri PLAY = Uri.parse("http://play.google.com/store/apps/details?id=com.weldevio.cpu.battery");
    /**
     * 1 << 30 is 1073741824 bytes, so the memory figures below come out as whole gigabytes.
     */
    private static final long GB = 1L << 30;

    @Test
    public void showsDeviceBatteryMemoryStorageAndDrmFigures() {
        // 4 GB total with 1 GB available gives 3 GB used, which is the 75 the RAM arc is expected
        // to show.
        setMemory(4 * GB, GB);
        // 1 GB data partition (4 KB blocks), 768 MB of it available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 196608, 196608);
        ShadowMediaDrm.setProperties(Collections.singletonMap("securityLevel", "L3"), Collections.emptyMap());
        // The broadcast is sticky and sent before the activity is built, so a receiver registered
        // during setup gets level 8 straight away; that level is expected to read "Battery Low" in
        // red.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(8));
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
        // controller.get() gives the activity instance before onCreate has run, so the operator
        // name is already in place when setup() reads it.
        shadowOf(telephony(controller.get())).setNetworkOperatorName("Carrier X");
        MyActivity activity = controller.setup().get();

        assertEquals("Model : " + Build.MODEL, text(activity, R.id.model));
        // The codename is fixed text while the release number comes from Build, so this line only
        // holds for the SDK level the test runs at.
        assertEquals("VANILLA_ICE_CREAM ( " + Build.VERSION.RELEASE + " )", text(activity, R.id.android_version));
        assertEquals("Sim Operator : Carrier X", text(activity, R.id.sim_carrier));
        assertEquals("8% Battery Low", text(activity, R.id.battery_percentage));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.battery_percentage)).getCurrentTextColor());
        // The battery intent carries temperature 312, in tenths of a degree: 312 / 10 = 31.2.
        assertEquals("31.2 \u2103", text(activity, R.id.temperature));
        assertEquals("4012 mV", text(activity, R.id.voltage));
        assertEquals("Used : 3 GB", text(activity, R.id.used_memory));
        assertEquals("Free : 1 GB", text(activity, R.id.free_memory));
        assertEquals("Total : 4 GB", text(activity, R.id.total_memory));
        assertEquals(75, ((ArcProgress) activity.findViewById(R.id.arc_progress)).getProgress());
        // 196608 of 262144 blocks are free, which is 75% free, so 25% used; 262144 × 4096 bytes =
        // 1 GB and 196608 × 4096 bytes = 768 MB.
        assertEquals("25%", text(activity, R.id.storage_percentage));
        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.storage_progressBar)).getProgress());
        assertEquals("Internal Storage  1 GB ,  Free Space 768 MB", text(activity, R.id.storage_info));
        assertEquals("L3", text(activity, R.id.securityLevel));
        assertEquals("480p", text(activity, R.id.resolution));

        // The battery level and the memory are both changed after creation. One second of clock
        // shows that the battery text updates without the "Low" suffix, and that the arc is polled
        // again: 2 of 4 GB used gives 50.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(50));
        setMemory(4 * GB, 2 * GB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("50%", text(activity, R.id.battery_percentage));
        assertEquals(50, ((ArcProgress) activity.findViewById(R.id.arc_progress)).getProgress());
    }

    @Test
    public void drmLinesSayNotAvailableWithoutAModule() {
        // No MediaDrm properties are registered here, so both DRM lines should fall back to "Not
        // available".
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("Not available", text(activity, R.id.securityLevel));
        assertEquals("Not available", text(activity, R.id.resolution));

        // A module that can't report its security level leaves the same lines.
        ShadowMediaDrm.setProperties(Collections.emptyMap(), Collections.emptyMap());
        // A fresh activity is built because the DRM lines are only read when the activity is
        // created.
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("Not available", text(activity, R.id.securityLevel));
    }

    @Test
    public void ramArcPollsAgainAfterReturningToTheScreen() {
        setMemory(4 * GB, GB);
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        // While paused, the memory changes to 3 GB free and five seconds pass, yet the arc must
        // stay at 75. This shows that polling stops on pause.
        controller.pause();
        setMemory(4 * GB, 3 * GB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ArcProgress arc = controller.get().findViewById(R.id.arc_progress);
        assertEquals(75, arc.getProgress());

        // After resume, one second is enough for a poll: 1 of 4 GB used gives 25.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25, arc.getProgress());
    }

    @Test
    public void simLineWithoutSimAndWithoutOperatorName() {
        // These are parallel arrays. An absent SIM should read "Sorry, not available"; a ready SIM
        // with no operator name should read "Unknown". The state is set before setup() for each
        // new activity.
        int[] states = {TelephonyManager.SIM_STATE_ABSENT, TelephonyManager.SIM_STATE_READY};
        String[] lines = {"Sorry, not available", "Unknown"};
        for (int i = 0; i < states.length; i++) {
            ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
            shadowOf(telephony(controller.get())).setSimState(states[i]);
            assertEquals(lines[i], text(controller.setup().get(), R.id.sim_carrier));
        }
    }

    @Test
    public void eachPanelOpensItsScreen() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Parallel arrays: clicking panel i should start screens[i] with the "key" extra keys[i].
        // A null key means no such extra, since getStringExtra then returns null. Both ram_layout
        // and memoryLayout are expected to send "memory".
        int[] panels = {R.id.jc_home_layout, R.id.cpu_layout, R.id.device_layout, R.id.sensor_layout,
                R.id.ram_layout, R.id.memoryLayout, R.id.drm_layout};
        Class<?>[] screens = {MainActivity.class, MyFragActivity.class, MyFragActivity.class, MyFragActivity.class,
                MyFragActivity.class, MyFragActivity.class, DRMMain.class};
        String[] keys = {null, "cpu", "device", "sensor", "memory", "memory", null};
        for (int i = 0; i < panels.length; i++) {
            activity.findViewById(panels[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(keys[i], started.getStringExtra("key"));
        }
    }

    @Test
    public void menuRatesSharesAndOpensPrivacyPolicy() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The item with id cpu_android_id_menu_option is expected to open the store page, and
        // cpu_github_menu_option to share a link to it.
        Intent rate = menu(activity, R.id.cpu_android_id_menu_option);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(PLAY, rate.getData());
        Intent share = menu(activity, R.id.cpu_github_menu_option);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" app at: " + PLAY));
        Intent privacy = menu(activity, R.id.cpu_privacy_menu_option);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("http://policy.example/privacypolicy.html"), privacy.getData());
    }

    @Test
    public void backAsksForRatingThenReviewsOrExits() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Back does not finish the activity at once; it shows a "Rate Us" dialog. The positive
        // button should open the store page and leave the activity running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so work posted by the button click runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(PLAY, review.getData());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The negative button is expected to finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdIsPlacedWithItsAssetsAndHidesMissingOnes() {
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        FrameLayout slot = controller.get().findViewById(R.id.ads_layout);
        // The listener is given the activity, and each loaded ad is expected to end up as the
        // single child of the ads_layout frame.
        NativeAdListener listener = new NativeAdListener(controller.get());

        Drawable icon = new ColorDrawable(Color.GREEN);
        TestAd full = new TestAd("Fast charger", "Charge in minutes", "Install", icon, 4.5, "Acme");
        listener.onUnifiedNativeAdLoaded(full);
        UnifiedNativeAdView view = (UnifiedNativeAdView) slot.getChildAt(0);
        assertSame(full, view.getNativeAd());
        assertEquals("Fast charger", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Charge in minutes", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) view.getCallToActionView()).getText().toString());
        assertSame(icon, ((ImageView) view.getIconView()).getDrawable());
        // The star rating is a Double on the ad but a float on the RatingBar, so it is compared
        // with a tolerance.
        assertEquals(4.5f, ((RatingBar) view.getStarRatingView()).getRating(), 0.01f);
        assertEquals("Acme", ((TextView) view.getAdvertiserView()).getText().toString());

        // An ad with only a headline replaces the first one. The first ad must be destroyed and
        // the slot must still hold just one view. The missing text and rating views turn
        // INVISIBLE, while the missing icon turns GONE.
        TestAd bare = new TestAd("Headline only", null, null, null, null, null);
        listener.onUnifiedNativeAdLoaded(bare);
        assertTrue(full.destroyed);
        assertEquals(1, slot.getChildCount());
        view = (UnifiedNativeAdView) slot.getChildAt(0);
        for (View missing : new View[]{view.getBodyView(), view.getCallToActionView(), view.getStarRatingView(),
                view.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, missing.getVisibility());
        }
        assertEquals(View.GONE, view.getIconView().getVisibility());

        // Destroying the activity is expected to destroy whichever ad is shown at that moment.
        controller.destroy();
        assertTrue(bare.destroyed);
    }

    /**
     * Writes the figures into the shadow ActivityManager that belongs to the application. The
     * activity sees the new values at its next read, whether at creation or on a later poll.
     */
    private static void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
    }

    /**
     * clickMenuItem returns false if no item with that id handled the click, so the assert fails
     * first. The intent started by the item is then returned.
     */
    private static Intent menu(MyActivity activity, int item) {
        assertTrue(shadowOf(activity).clickMenuItem(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only the level varies. Temperature 312 and voltage 4012 are fixed, which matches the 31.2 ℃
     * and 4012 mV expected above.
     */
    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("temperature", 312).putExtra("voltage", 4012).putExtra("technology", "Li-ion");
    }

    private static TelephonyManager telephony(Activity activity) {
        return (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Throws if the id is not found or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Native ad whose assets are fixed in its constructor; a null field stands for a missing
     * asset. destroyed records whether destroy() has been called.
     */
    private static class TestAd extends UnifiedNativeAd {
        final String headline, body, callToAction, advertiser;
        final Drawable icon;
        final Double stars;
        boolean destroyed;

        TestAd(String headline, String body, String callToAction, Drawable icon, Double stars, String advertiser) {
            this.headline = headline; this.body = body; this.callToAction = callToAction;
            this.icon = icon; this.stars = stars; this.advertiser = advertiser;
        }

        @Override public String getHeadline() { return headline; }
        @Override public String getBody() { return body; }
        @Override public String getCallToAction() { return callToAction; }
        @Override public Double getStarRating() { return stars; }
        @Override public String getAdvertiser() { return advertiser; }
        @Override public void destroy() { destroyed = true; }
        /**
         * Returns null when no drawable was given, so an ad without an icon has no Image at all
         * rather than an empty one.
         */
        @Override public Image getIcon() {
            return icon == null ? null : new Image() {
                @Override public Drawable getDrawable() { return icon; }
            };
        }
    }
}
