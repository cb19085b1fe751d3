/*
 * Opens the one info activity with a "key" extra of memory, cpu, device or sensor. First it feeds
 * Robolectric shadows the values each screen reads: memory info, file-system block counts, secure
 * settings, telephony, the SDK level and registered sensors. Each test then compares the screen's
 * texts with those inputs or with the Build fields of the running environment. The open helper
 * returns a controller that has not run, so a test can configure services obtained from the
 * activity before setup() runs onCreate. Two other helpers read the toolbar title or a TextView by
 * id.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyFragActivityTest {

    /**
     * One gibibyte in bytes; 1L keeps the shift in long arithmetic.
     */
    private static final long GB = 1L << 30;

    @Test
    public void memoryScreenShowsRamAndStorageAndRefreshesRam() {
        // 4 GB total with 1.5 GB available, printed as "4 GB" and "1.5 GB"; storage sizes below
        // are printed with two spaces before the unit, as the assertions expect.
        setMemory(4 * GB, 3 * GB / 2);
        // Data partition 1 GB with 768 MB available; external storage 2 GB with 512 MB (4 KB blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 196608, 196608);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, 131072, 131072);

        MyFragActivity activity = open("memory").setup().get();
        assertEquals("Memory Info", title(activity));
        assertEquals("4 GB", text(activity, R.id.memory_total));
        assertEquals("1.5 GB", text(activity, R.id.memory_avail));
        assertEquals("1  GB", text(activity, R.id.storage_total));
        assertEquals("768  MB", text(activity, R.id.storage_avail));
        assertEquals("2  GB", text(activity, R.id.ext_total));
        assertEquals("512  MB", text(activity, R.id.ext_avail));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondary_storage_layout).getVisibility());

        // After one second of looper time the screen shows the new 2 GB, so available RAM is read
        // again on a timer.
        setMemory(4 * GB, 2 * GB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2 GB", text(activity, R.id.memory_avail));

        // External storage reading as the data partition is the same volume, so the second
        // storage directory (SECONDARY_STORAGE, set by the build) is shown: 1 GB, 256 MB available.
        ShadowStatFs.registerStats("/storage/extSdCard", 262144, 65536, 65536);
        // Giving the external directory the data partition's exact stats makes the two look like
        // one volume to the next activity built.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 196608, 196608);
        MyFragActivity same = open("memory").setup().get();
        assertEquals("1  GB", text(same, R.id.ext_total));
        assertEquals("256  MB", text(same, R.id.ext_avail));
    }

    @Test
    public void cpuScreenCountsTheMachinesCores() {
        MyFragActivity activity = open("cpu").setup().get();
        // The expected count comes from the host machine's /sys, counting entries named cpu
        // followed by digits, such as cpu0 to cpu7 on an eight-core host. list returns null when
        // the directory is absent, and the screen is then expected to show 1.
        String[] cores = new File("/sys/devices/system/cpu").list((dir, name) -> name.matches("cpu[0-9]+"));
        assertEquals("CPU Info", title(activity));
        assertEquals(String.valueOf(cores == null ? 1 : cores.length), text(activity, R.id.tv_cpu_core_count));
        assertEquals(Build.BOARD, text(activity, R.id.device_board_tv));
    }

    @Test
    public void deviceScreenShowsBuildFieldsAndHidesMissingImei() {
        // The permission is granted so the screen may query telephony; the IMEI views are still
        // expected hidden, as no IMEI is set on the shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The activity is created but not set up, so the carrier set on its telephony shadow is in
        // place before onCreate reads it.
        ActivityController<MyFragActivity> controller = open("device");
        TelephonyManager telephony = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Carrier X");
        MyFragActivity activity = controller.setup().get();

        assertEquals("Device Info", title(activity));
        assertEquals(Build.MODEL, text(activity, R.id.main_model));
        assertEquals(Build.BRAND, text(activity, R.id.main_brand));
        assertEquals(Build.PRODUCT, text(activity, R.id.main_product));
        assertEquals(Build.FINGERPRINT, text(activity, R.id.main_fingerprint));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.main_sdk));
        // The version name depends on the SDK level Robolectric runs the test under; the next test
        // pins that level to 34 to check another name.
        assertEquals("VANILLA_ICE_CREAM ( " + Build.VERSION.RELEASE + " )", text(activity, R.id.main_android));
        // The same Android ID is expected in both the device field and the Android ID field.
        assertEquals("a1b2c3d4", text(activity, R.id.main_device));
        assertEquals("a1b2c3d4", text(activity, R.id.main_androidID));
        assertEquals("Carrier X", text(activity, R.id.main_carrier));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x + " x " + size.y + " pixels", text(activity, R.id.main_resolution));
        assertEquals(View.GONE, activity.findViewById(R.id.main_imei).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imei_label).getVisibility());
    }

    @Test
    public void deviceScreenFillsInWhenTheImeiCannotBeRead() {
        // Without the phone-state permission.
        MyFragActivity activity = open("device").setup().get();
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.main_sdk));
        assertEquals(View.GONE, activity.findViewById(R.id.main_imei).getVisibility());

        // With it, where the system refuses the IMEI to ordinary apps (Android 10 and later).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MyFragActivity> controller = open("device");
        TelephonyManager telephony = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony shadow refuses phone-state reads despite the granted permission, so the
        // IMEI read fails; the screen must still fill its other fields and hide the IMEI.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        activity = controller.setup().get();
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.main_sdk));
        assertEquals(View.GONE, activity.findViewById(R.id.main_imei).getVisibility());
    }

    @Test
    public void deviceScreenNamesTheRunningVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static state shared by later tests, so the original value is put back in
        // finally even when the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            MyFragActivity activity = open("device").setup().get();
            assertEquals("UPSIDE_DOWN_CAKE ( " + Build.VERSION.RELEASE + " )", text(activity, R.id.main_android));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void sensorScreenListsEverySensorWithTheCountAndUpFinishes() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        String[] names = {"Test Accelerometer", "Test Gyroscope", "Test Light"};
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT};
        for (int i = 0; i < names.length; i++) {
            // Three named sensors of distinct types give the list and its count known contents.
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            shadowOf(sensors).addSensor(sensor);
        }

        MyFragActivity activity = open("sensor").setup().get();
        assertEquals("Sensors Info", title(activity));
        assertEquals("3 Sensors Available", text(activity, R.id.sensor_title));
        RecyclerView list = activity.findViewById(R.id.sensors_list);
        // A RecyclerView creates rows only during layout, so it is laid out by hand at 480 by 1000
        // pixels, tall enough for all three rows.
        list.layout(0, 0, 480, 1000);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i)).getText().toString());
        }

        // The toolbar's up button arrives as android.R.id.home, and handling it must finish the
        // activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<MyFragActivity> open(String key) {
        return Robolectric.buildActivity(MyFragActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFragActivity.class).putExtra("key", key));
    }

    /**
     * Both values go to the shadow activity manager, so the app's next memory read sees them.
     */
    private static void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
    }

    private static String title(MyFragActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.top_toolbar)).getTitle().toString();
    }

    private static String text(MyFragActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
