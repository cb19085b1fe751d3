/*
 * Shows one device-summary screen: RAM and internal storage use, battery level, temperature and
 * voltage, model, Android codename, SIM operator and Widevine security level, plus a native ad and
 * a menu of links. onCreate wires everything in a fixed order: layout, permission request, ad
 * setup, DRM probe, memory and storage views, then initViews for the rest, then the first text
 * fills and ad loads. Battery data arrives through two receivers registered on the sticky
 * battery-changed broadcast. RAM use is refreshed by the self-reposting memoryUpdater on the
 * shared handler, which onPause stops and onResume restarts. Small listener classes in the same
 * package keep a reference to this activity and either write into its package-private view fields,
 * start other screens from it or finish it.
 */
package com.weldevio.cpu.zx.Newwork;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weldevio.cpu.battery.AdsHelper;
import com.weldevio.cpu.battery.R;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.UUID;

/**
 * The TargetApi level matches the StatFs long block methods used for the storage sizes, which need
 * API 18.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MyActivity extends AppCompatActivity {

    LinearLayout homeLayout;
    LinearLayout deviceLayout;
    LinearLayout cpuLayout;
    LinearLayout sensorLayout;
    LinearLayout ramLayout;
    LinearLayout memoryLayout;
    /**
     * The ad currently shown; NativeAdListener destroys the previous one before replacing it, and
     * onDestroy destroys the last one, so at most one is held.
     */
    UnifiedNativeAd nativeAd;
    TextView totalMemoryText;
    TextView usedMemoryText;
    TextView freeMemoryText;
    TextView storageInfoText;
    TextView storagePercentText;
    ArcProgress memoryProgress;
    ProgressBar storageProgress;
    TextView batteryLevelText;
    /**
     * Refetched and overwritten by each getTotalMemory and getAvailableMemory call, and read only
     * inside those methods right after being set.
     */
    ActivityManager activityManager;
    /**
     * Stays null when the Widevine scheme is unsupported; onDestroy releases it only when it was
     * created.
     */
    MediaDrm mediaDrm = null;
    /**
     * Opened in onCreate just before MobileAds.initialize reads its appid entry.
     */
    private SharedPreferences prefs;

    /**
     * Created along with the activity on the main thread, so memoryUpdater runs there and may
     * update views.
     */
    Handler handler = new Handler();

    /**
     * Reposts itself every second once started; onPause removes it from the handler and onResume
     * posts it again.
     */
    final Runnable memoryUpdater = new MemoryUpdater(this);

    TelephonyManager telephonyManager;

    TextView modelText;
    TextView androidVersionText;
    TextView simText;
    TextView temperatureText;
    TextView voltageText;
    /**
     * Registered in initViews and unregistered in onDestroy, together with healthReceiver.
     */
    BroadcastReceiver batteryReceiver;

    /**
     * Holds the VERSION_CODES constant name found by initViews; onCreate resets it to empty before
     * that search.
     */
    String lastFieldName;
    // Widevine DRM scheme
    private static final UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
    LinearLayout drmLayout;
    TextView resolutionText;
    TextView securityLevelText;
    LinearLayout healthLayout;
    private Toolbar toolbar;

    /**
     * Created with the activity, but registered only in initViews.
     */
    private BroadcastReceiver healthReceiver = new HealthReceiver(this);

    /**
     * Finds the remaining views, registers both battery receivers, fills the SIM, model and
     * version texts and attaches the navigation listeners; onCreate calls it once after
     * setContentView, which every findViewById here needs.
     */
    private void initViews() {
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        this.toolbar.setTitle(getString(R.string.device_info));
        // The title and its colour are set before the toolbar becomes the action bar.
        setSupportActionBar(this.toolbar);
        this.homeLayout = (LinearLayout) findViewById(R.id.jc_home_layout);
        this.cpuLayout = (LinearLayout) findViewById(R.id.cpu_layout);
        this.ramLayout = (LinearLayout) findViewById(R.id.ram_layout);
        this.sensorLayout = (LinearLayout) findViewById(R.id.sensor_layout);
        this.deviceLayout = (LinearLayout) findViewById(R.id.device_layout);
        this.modelText = (TextView) findViewById(R.id.model);
        this.modelText.setText("Model : " + Build.MODEL);
        this.androidVersionText = (TextView) findViewById(R.id.android_version);
        this.simText = (TextView) findViewById(R.id.sim_carrier);
        this.temperatureText = (TextView) findViewById(R.id.temperature);
        this.voltageText = (TextView) findViewById(R.id.voltage);
        this.batteryLevelText = (TextView) findViewById(R.id.battery_percentage);
        // Both receivers listen for the sticky battery-changed broadcast, so each gets the current
        // battery state as soon as it is registered, not only on the next change.
        this.batteryReceiver = new BatteryReceiver(this);
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(this.healthReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without a SIM no operator name is shown.
        if (this.telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            this.simText.setText("Sorry, not available");
        } else if (this.telephonyManager.getNetworkOperatorName().equalsIgnoreCase("")) {
            this.simText.setText("Unknown");
        } else {
            this.simText.setText("Sim Operator : " + this.telephonyManager.getNetworkOperatorName());
        }
        // Look up the codename of the running SDK level among the VERSION_CODES constants
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            // -1 stays when getInt fails, and no real SDK level equals -1, so a failed field never
            // matches.
            int fieldValue = -1;
            // The name is stored before the comparison, so after a break it is the matching
            // constant; if no constant matches, the loop ends holding the name of the last field
            // examined.
            this.lastFieldName = field.getName();
            try {
                // The constants are static, so getInt ignores the object passed in.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                break;
            }
        }
        // Only N, O, P and Q get a display name; any other level shows the constant name itself,
        // such as LOLLIPOP, followed by the release string in parentheses.
        if (this.lastFieldName.equals("N")) {
            this.androidVersionText.setText("Nougat ( " + Build.VERSION.RELEASE + " )");
        } else if (this.lastFieldName.equals("O")) {
            this.androidVersionText.setText("Oreo ( " + Build.VERSION.RELEASE + " )");
        } else if (this.lastFieldName.equals("P")) {
            this.androidVersionText.setText("Pie ( " + Build.VERSION.RELEASE + " )");
        } else if (this.lastFieldName.equals("Q")) {
            this.androidVersionText.setText("Android 10 ( " + Build.VERSION.RELEASE + " )");
        } else {
            this.androidVersionText.setText(this.lastFieldName + " ( " + Build.VERSION.RELEASE + " )");
        }
        // Each layout opens its screen through a listener that holds this activity; the RAM layout
        // here and the memory layout set in onCreate both open the memory page.
        this.homeLayout.setOnClickListener(new HomeClickListener(this));
        this.deviceLayout.setOnClickListener(new DeviceClickListener(this));
        this.sensorLayout.setOnClickListener(new SensorClickListener(this));
        this.ramLayout.setOnClickListener(new RamClickListener(this));
        this.cpuLayout.setOnClickListener(new CpuClickListener(this));
    }

    /**
     * Builds a native ad loader in which NativeAdListener receives a loaded ad and shows it, while
     * AdLoadListener gets the failure callback; one request is sent per call, and onCreate makes
     * the only call.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.forUnifiedNativeAd(new NativeAdListener(this));
        AdLoader adLoader = builder.withAdListener(new AdLoadListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with adView first, because the getters below read those
     * registrations back, then fills them from nativeAd. A missing body, call-to-action, star
     * rating or advertiser becomes INVISIBLE and keeps its space, while a missing icon becomes
     * GONE and frees its space.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.nativead_headline));
        adView.setBodyView(adView.findViewById(R.id.nativead_body));
        adView.setCallToActionView(adView.findViewById(R.id.nativead_calltoaction));
        adView.setIconView(adView.findViewById(R.id.nativead_icon));
        adView.setStarRatingView(adView.findViewById(R.id.nativead_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.nativead_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is bound only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns true below Android M, where permissions are granted at install, and for a null
     * context or array. Otherwise it returns false at the first permission not granted, and true
     * when all are granted or the list is empty.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Free RAM in bytes from a fresh MemoryInfo snapshot; MemoryUpdater and updateMemoryText
     * subtract it from getTotalMemory to get used memory.
     */
    final long getAvailableMemory() {
        this.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Asks for all four permissions in one request with code 1, and only when at least one is
     * missing; the request returns at once, so onCreate carries on without waiting for the user's
     * answer.
     */
    public void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Free bytes on the partition holding the data directory: the available block count times the
     * block size, both as longs so large partitions fit.
     */
    private long getAvailableStorage() {
        File file = Environment.getDataDirectory();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(file, "path");
        StatFs statFs = new StatFs(file.getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /**
     * Measures the same partition as getAvailableStorage but uses the total block count, so the
     * two values can be compared directly.
     */
    private long getTotalStorage() {
        File file = Environment.getDataDirectory();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(file, "path");
        StatFs statFs = new StatFs(file.getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    /**
     * Used RAM is derived as total minus available; for example, 4 GB total and 1.5 GB available
     * show used 2.5 GB, free 1.5 GB and total 4 GB.
     */
    private void updateMemoryText() {
        long total = getTotalMemory();
        long available = getAvailableMemory();
        this.usedMemoryText.setText(getResources().getString(R.string._used) + " : " + formatSize(total - available));
        this.freeMemoryText.setText(getResources().getString(R.string._free) + " : " + formatSize(available));
        this.totalMemoryText.setText(getResources().getString(R.string._total) + " : " + formatSize(total));
    }

    /**
     * Shows internal storage used as a percentage in both the bar and its label, with the total
     * and free sizes as text; it runs once, from onCreate.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void updateStorageInfo() {
        long total = getTotalStorage();
        long available = getAvailableStorage();
        int percent = AdsHelper.percentage(total - available, total);
        this.storageProgress.setProgress(percent);
        this.storagePercentText.setText(percent + "%");
        this.storageInfoText.setText(getResources().getString(R.string.internal_storage) + "  " + formatSize(total) + " ,  " + getResources().getString(R.string.free_space) + " " + formatSize(available));
    }

    /**
     * Picks the largest 1024-based unit not above size by taking the logarithm base 1024, then
     * prints with grouping and at most one decimal. 1536 gives idx 1 and 1.5 KB, while 1023 gives
     * idx 0 and 1,023 B. Zero or negative sizes return 0 without a unit, which also keeps log10
     * away from non-positive values.
     */
    private final String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] sizeUnits = new String[]{"B", "KB", "MB", "GB", "TB"};
        int idx = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, idx)) + " " + sizeUnits[idx];
    }

    /**
     * Back shows the rate dialog instead of closing the screen; the dialog's Exit button is what
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        showRateDialog();
    }

    /**
     * Order matters here: setContentView comes before every findViewById, the memory views are
     * found before memoryUpdater is first posted, and lastFieldName is reset before initViews
     * searches the version constants.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_info);
        requestPermissions();
        // The preferences are opened first because MobileAds.initialize takes its app id from
        // them.
        this.prefs = getSharedPreferences("AdsCPU", MODE_PRIVATE);
        MobileAds.initialize(this, this.prefs.getString("appid", "0"));
        this.drmLayout = (LinearLayout) findViewById(R.id.drm_layout);
        this.resolutionText = (TextView) findViewById(R.id.resolution);
        this.securityLevelText = (TextView) findViewById(R.id.securityLevel);
        this.memoryLayout = (LinearLayout) findViewById(R.id.memoryLayout);
        this.memoryLayout.setOnClickListener(new MemoryClickListener(this));
        this.drmLayout.setOnClickListener(new DrmClickListener(this));
        try {
            // Creating a MediaDrm throws UnsupportedSchemeException when the device lacks
            // Widevine, and reading a property it lacks throws a runtime exception; in either case
            // the security level and resolution texts keep the layout's "Not available".
            this.mediaDrm = new MediaDrm(widevineUuid);
            String securityLevel = this.mediaDrm.getPropertyString("securityLevel");
            this.securityLevelText.setText(securityLevel);
            // Maps the Widevine level to a resolution label: L1 is 4K, L2 is 720p, L3 is 480p. Any
            // other value leaves the layout's resolution text.
            if (securityLevel.equals("L3")) {
                this.resolutionText.setText("480p");
            }
            if (securityLevel.equals("L1")) {
                this.resolutionText.setText("4K");
            }
            if (securityLevel.equals("L2")) {
                this.resolutionText.setText("720p");
            }
        } catch (UnsupportedSchemeException | RuntimeException e) {
            e.printStackTrace();
        }
        this.usedMemoryText = (TextView) findViewById(R.id.used_memory);
        this.freeMemoryText = (TextView) findViewById(R.id.free_memory);
        this.totalMemoryText = (TextView) findViewById(R.id.total_memory);
        this.memoryProgress = (ArcProgress) findViewById(R.id.arc_progress);
        this.storagePercentText = (TextView) findViewById(R.id.storage_percentage);
        this.storageInfoText = (TextView) findViewById(R.id.storage_info);
        this.storageProgress = (ProgressBar) findViewById(R.id.storage_progressBar);
        this.handler.postDelayed(this.memoryUpdater, 3000);
        // The arc gets a value here so it is not empty before the first scheduled update runs.
        long total = getTotalMemory();
        long used = total - getAvailableMemory();
        this.memoryProgress.setProgress(AdsHelper.percentage(used, total));
        this.handler.postDelayed(this.memoryUpdater, 1000);
        this.lastFieldName = "";
        // initViews registers the battery receivers, which onDestroy later unregisters.
        initViews();
        // Runs after the memory text views were found above, which it needs.
        updateMemoryText();
        updateStorageInfo();
        AdsHelper.loadInterstitial(this);
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The native ad, the battery receivers and the DRM module are released here so they do
        // not outlive the activity.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        // Both receivers were registered in initViews, and unregistering a receiver that was never
        // registered throws, so this relies on initViews having run.
        unregisterReceiver(this.batteryReceiver);
        unregisterReceiver(this.healthReceiver);
        if (this.mediaDrm != null) {
            this.mediaDrm.release();
        }
        super.onDestroy();
    }

    /**
     * The three link items only build an Intent and break to the shared startActivity below, while
     * home and unknown items return early.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.cpu_android_id_menu_option:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                break;
            case R.id.cpu_github_menu_option:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text message that contains this app's store link built from the
                // package name.
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out CPU-ZX phone booster app at: http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                break;
            case R.id.cpu_privacy_menu_option:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://policy.example/privacypolicy.html"));
                break;
            // Home shows the rate dialog through onBackPressed and then finishes the activity
            // straight away.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    /**
     * Removing every pending memoryUpdater post stops the once-a-second loop while the screen is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.memoryUpdater);
    }

    /**
     * Posting memoryUpdater for an immediate run restarts the loop that onPause stopped.
     */
    @Override
    protected void onResume() {
        AdsHelper.loadInterstitial(this);
        super.onResume();
        this.handler.post(this.memoryUpdater);
    }

    /**
     * Builds the rate dialog: Review goes to ReviewClickListener, and Exit finishes the activity
     * through ExitClickListener.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Rate Us");
        builder.setMessage("If you like the app, kindly take a minute to rate it. Thanks for your support!");
        builder.setPositiveButton("Review", new ReviewClickListener(this));
        builder.setNegativeButton("Exit", new ExitClickListener(this));
        builder.create().show();
    }

    /**
     * Total RAM in bytes as reported by ActivityManager; like getAvailableMemory, it fetches the
     * service again on each call.
     */
    final long getTotalMemory() {
        this.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }
}
