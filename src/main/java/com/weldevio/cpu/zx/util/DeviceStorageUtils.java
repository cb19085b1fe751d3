/*
 * Reads the data partition through StatFs, multiplying block counts by block size as longs, and
 * turns the byte count into short text with formatSize. isStorageAvailable only checks for the
 * mounted state.
 */
package com.weldevio.cpu.zx.util;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

/**
 * External storage state and the data partition's size, formatted as
 * StorageMemoryFragment.formatSize formats them, since its strings are compared with these.
 */
public class DeviceStorageUtils {

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getInternalTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatSize(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    public static String getInternalAvailable() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatSize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    private static String formatSize(long value) {
        if (value <= 0) return "0";
        final String[] units = new String[]{" B", " KB", " MB", " GB", " TB"};
        // Finds the largest power of 1024 not above the value. For example, 1536 bytes gives
        // log1024 ≈ 1.06, so the power is 1 and the number is 1536 / 1024 = 1.5 with the KB unit.
        // Zero or less returns "0" earlier, because the log cannot take it.
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
