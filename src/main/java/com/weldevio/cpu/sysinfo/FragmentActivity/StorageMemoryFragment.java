/*
 * Shows device RAM, internal data storage and external or secondary storage as total and available
 * sizes, and derives used megabytes and percentages from them. onCreate keeps the activity as
 * context; onCreateView inflates the layout, and bindViews finds the text views and applies the
 * typefaces. Each onResume posts a MemoryRefreshTask to run one second later, which onPause
 * removes again, and then fills the views. The size getters return display strings but also write
 * the megabyte fields, through formatSize's name code or directly for RAM, so the usage methods
 * see current numbers only when the matching getters ran just before them. getStorageDirectories
 * builds the candidate storage paths from environment variables.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.util.DeviceStorageUtils;
import com.weldevio.cpu.zx.util.FontLoader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageMemoryFragment extends Fragment {
    public static final String TAG = StorageMemoryFragment.class.getSimpleName();
    /**
     * Splits the external storage path into folder names in getStorageDirectories.
     */
    private static final Pattern DIR_SEPARATOR = Pattern.compile("/");
    /**
     * Created when the fragment is constructed, so it posts to the looper of the constructing
     * thread; onResume posts refreshTask on it and onPause removes it.
     */
    Handler handler = new Handler();
    TextView ramAvailView;
    TextView ramTotalView;
    private Context context;
    private TextView dataLabelView;
    private TextView dataTotalView;
    private TextView dataAvailView;
    private TextView externalTotalLabelView;
    private TextView secondaryLabelView;
    private TextView ramLabelView;
    private TextView storageTotalView;
    private TextView storageAvailView;
    private TextView externalAvailLabelView;
    private TextView titleView;
    private LinearLayout secondaryStorageLayout;
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;
    private TextView footerView;
    private Runnable refreshTask;
    /**
     * Storage MiB fields hold whole MiB written by formatSize, and the RAM ones hold fractional
     * MiB from the RAM getters. Each stays zero until its getter runs and keeps its old value when
     * a getter returns early.
     */
    private double dataTotalMb;
    private double ramAvailMb;
    private double secondaryUsedMb;
    public double dataUsedMb;
    public double ramUsedMb;
    private double ramTotalMb;
    private double secondaryTotalMb;
    private double secondaryAvailMb;
    private double secondaryUsedPercent;
    private double dataAvailMb;
    public double dataUsedPercent;
    public double ramUsedPercent;

    /**
     * Loads the typefaces with context, which onCreate sets before onCreateView runs in the
     * fragment lifecycle.
     */
    private void bindViews(View view) {
        TextView memoryTitle = view.findViewById(R.id.tv_memory_title);
        TextView storageTitle = view.findViewById(R.id.tv_storage_title);
        primaryTypeface = FontLoader.getTypeface(context, getString(R.string.rupee_font));
        String secondaryLang = getString(R.string.lang_code);
        secondaryTypeface = FontLoader.getTypeface(context, secondaryLang);

        memoryTitle.setTypeface(primaryTypeface);
        storageTitle.setTypeface(primaryTypeface);

        titleView = view.findViewById(R.id.title);
        titleView.setTypeface(primaryTypeface);

        footerView = view.findViewById(R.id.footer_disclamer);
        footerView.setTypeface(primaryTypeface);

        ramTotalView = view.findViewById(R.id.memory_total);
        ramTotalView.setTypeface(primaryTypeface);

        dataLabelView = view.findViewById(R.id.data_title);
        dataLabelView.setTypeface(primaryTypeface);

        ramAvailView = view.findViewById(R.id.memory_avail);
        ramAvailView.setTypeface(primaryTypeface);

        ramLabelView = view.findViewById(R.id.memory_title);
        ramLabelView.setTypeface(primaryTypeface);

        dataTotalView = view.findViewById(R.id.storage_total);
        dataTotalView.setTypeface(primaryTypeface);

        dataAvailView = view.findViewById(R.id.storage_avail);
        dataAvailView.setTypeface(primaryTypeface);

        secondaryStorageLayout = view.findViewById(R.id.secondary_storage_layout);

        storageTotalView = view.findViewById(R.id.ext_total);
        storageTotalView.setTypeface(primaryTypeface);

        secondaryLabelView = view.findViewById(R.id.data_ext_title);
        secondaryLabelView.setTypeface(primaryTypeface);

        storageAvailView = view.findViewById(R.id.ext_avail);
        storageAvailView.setTypeface(primaryTypeface);

        externalAvailLabelView = view.findViewById(R.id.ext_title_avail);
        externalAvailLabelView.setTypeface(primaryTypeface);

        externalTotalLabelView = view.findViewById(R.id.ext_title_view);
        externalTotalLabelView.setTypeface(primaryTypeface);

    }

    /**
     * Makes a new task on each call and keeps it in refreshTask, because onPause can only remove
     * the instance that was actually posted.
     */
    private void scheduleRefresh() {
        refreshTask = new MemoryRefreshTask(this);
        handler.postDelayed(refreshTask, 1000);
    }

    // Method to check and display external storage info
    private void updateStorageViews() {
        try {
            // Equal internal and external figures are taken to mean that the primary external
            // storage is the internal volume, so a secondary directory is looked for instead. Both
            // external getters also set secondaryTotalMb and secondaryAvailMb through formatSize.
            // Because || short-circuits, getExternalAvailable is called only when the totals
            // differ. A null external total makes equalsIgnoreCase false.
            if (DeviceStorageUtils.getInternalTotal().equalsIgnoreCase(getExternalTotal()) || DeviceStorageUtils.getInternalAvailable().equalsIgnoreCase(getExternalAvailable())) {

                String[] sdCardPaths = getStorageDirectories();

                // getStorageDirectories keeps the primary path first, so index 1 is a secondary
                // storage directory.
                if (sdCardPaths.length > 1) {
                    String sdCardPath = sdCardPaths[1];
                    File sdCardPathFile = new File(sdCardPath);

                    // getTotalSpace returns null when external storage is not mounted; the total
                    // view is then left empty.
                    String totalSdCardStorage = getTotalSpace(sdCardPathFile);
                    // Codes 3 and 4 in these getters overwrite the secondary MB fields, so they
                    // now describe this path instead of the primary external storage.
                    String availableStorage = getAvailableSpace(sdCardPathFile);

                    storageTotalView.setText(totalSdCardStorage);
                    storageAvailView.setText(availableStorage);
                    secondaryStorageLayout.setVisibility(View.VISIBLE);
                } else {
                    secondaryStorageLayout.setVisibility(View.GONE);
                }
            } else {
                // Figures for the primary external storage; these calls set the secondary MB
                // fields again.
                storageTotalView.setText(getExternalTotal());
                storageAvailView.setText(getExternalAvailable());
                secondaryStorageLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as StatFs rejecting a path, leaves the views and their visibility
            // as they were.
            e.printStackTrace();
        }
    }

    private void updateSecondaryUsage() {
        // Example: a total of 1000 MB with 250 MB available gives 750 MB used and 75.0 percent. In
        // double arithmetic, a zero total yields NaN or infinity rather than an exception.
        secondaryUsedMb = secondaryTotalMb - secondaryAvailMb;
        secondaryUsedPercent = secondaryUsedMb * 100 / secondaryTotalMb;
    }

    /**
     * Same calculation as updateSecondaryUsage, with dataTotalMb and dataAvailMb set by
     * getDataTotal and getDataAvailable.
     */
    private void updateDataUsage() {
        dataUsedMb = dataTotalMb - dataAvailMb;
        dataUsedPercent = dataUsedMb * 100 / dataTotalMb;
    }

    // Method to update memory usage
    private void updateRamUsage() {
        // Same calculation, with ramTotalMb and ramAvailMb set by getRamTotal and getRamAvailable.
        ramUsedMb = ramTotalMb - ramAvailMb;
        ramUsedPercent = ramUsedMb * 100 / ramTotalMb;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes the task that scheduleRefresh last posted, pairing with the post made in
        // onResume.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh task is posted before the views are filled and runs one second later on the
        // handler.
        scheduleRefresh();

        // Populate view elements with relevant data
        updateStorageViews();

        // These four getters must run before updateRamUsage and updateDataUsage, because they are
        // what write dataTotalMb, dataAvailMb, ramTotalMb and ramAvailMb.
        dataTotalView.setText(getDataTotal());
        dataAvailView.setText(getDataAvailable());

        ramTotalView.setText(String.valueOf(getRamTotal()));
        ramAvailView.setText(String.valueOf(getRamAvailable()));

        // Update usage figures
        updateRamUsage();
        updateDataUsage();

        Double uMb = secondaryUsedMb, aMb = secondaryAvailMb, tMb = secondaryTotalMb;
        if (uMb != null && aMb != null && tMb != null) {
            try {
                // Uses whatever secondary figures updateStorageViews last set. When no getter has
                // set them they are zero, and 0 * 100 / 0 gives NaN.
                updateSecondaryUsage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_storage_memory, container, false);
        // Bind views to their fields
        bindViews(rootView);
        return rootView;
    }

    /**
     * Picks the unit by powers of 1024: digitGroups is the whole part of the log base 1024. For
     * 5,368,709,120 bytes that log is about 3.22, so 3; the value becomes 5 and the text is "5
     * GB", with two spaces because each unit already starts with one. Values of zero or less give
     * "0" and update no field.
     */
    public String formatSize(long value, int name) {
        if (value <= 0) return "0";
        final String[] units = new String[]{" B", " KB", " MB", " GB", " TB"};
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        String formatted = df.format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        // The name code says which field gets the size in MiB: 1 data available, 2 data total, 3
        // secondary available, 4 secondary total, and any other code none. value / (1024 * 1024)
        // is long division, so 1,572,864 bytes store 1, not 1.5.
        switch (name) {
            case 1:
                dataAvailMb = value / (1024 * 1024);
                break;
            case 2:
                dataTotalMb = value / (1024 * 1024);
                break;
            case 3:
                secondaryAvailMb = value / (1024 * 1024);
                break;
            case 4:
                secondaryTotalMb = value / (1024 * 1024);
                break;
        }
        return formatted;
    }

    public String getAvailableSpace(File path) {
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        // From API 18 the long getters are used. The older int getters are widened on assignment,
        // so the product below is computed in long either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return formatSize(availableBlocks * blockSize, 3);
    }

    public String getTotalSpace(File path) {
        // With storage unavailable, null is returned and secondaryTotalMb is left unchanged.
        if (!DeviceStorageUtils.isStorageAvailable()) {
            return null;
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return formatSize(totalBlocks * blockSize, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public String getExternalAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable;
        long blockSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            bytesAvailable = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            bytesAvailable = stat.getAvailableBlocks();
        }
        // Reports the primary external storage through code 3, the same field that
        // getAvailableSpace writes.
        return formatSize(bytesAvailable * blockSize, 3);
    }

    public String getDataAvailable() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Each int result is cast to long before multiplying. For example, 2,000,000 blocks of
        // 4096 bytes is 8,192,000,000, which would overflow an int product.
        long sdAvailSize = (long) stat.getAvailableBlocks()
                * (long) stat.getBlockSize();
        return formatSize(sdAvailSize, 1);
    }

    @SuppressLint("NewApi")
    public String getRamAvailable() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        // availMem is in bytes, so this value is in KiB. The variables below then hold MiB, GiB and
        // TiB, labelled MB, GB and TB. For example, 3,221,225,472 bytes becomes 3,145,728 KiB,
        // 3072 MiB, and the label "3 GB".
        long availableKb = mi.availMem / 1024;

        String availSize;

        double memory = availableKb;
        DecimalFormat df = new DecimalFormat("#.##");

        double inMb = memory / 1024;
        double inGb = memory / 1048576;
        double inTb = memory / (1024 * 1024 * 1024);

        // Each threshold is strictly greater than 1, so exactly 1,048,576 KiB gives inGb of 1.0
        // and is shown as "1024 MB".
        if (inTb > 1) {
            availSize = df.format(inTb) + " TB";
        } else if (inGb > 1) {
            availSize = df.format(inGb) + " GB";
        } else if (inMb > 1) {
            availSize = df.format(inMb) + " MB";
        } else {
            availSize = df.format(availableKb) + " KB";

        }
        // ramAvailMb always gets MiB, whichever unit the text used.
        ramAvailMb = inMb;
        return availSize;
    }

    public String getRamTotal() {
        String totalSize = "";
        Activity activity = getActivity();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Before API 16 totalMem is not available, so the first line of /proc/meminfo is read
        // instead. The regex keeps the last run of digits, so "MemTotal: 3906544 kB" gives 3906544
        // KiB, 3814.98 MiB and "3.73 GB".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            DecimalFormat df = new DecimalFormat("#.##");
            RandomAccessFile reader = null;
            String load = "";
            try {
                reader = new RandomAccessFile("/proc/meminfo", "r");
                String line = reader.readLine();
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(line);
                String value = "";
                while (m.find()) {
                    value = m.group(1);
                }
                reader.close();

                double memory = Double.parseDouble(value);
                double inMb = memory / 1024;
                double inGb = memory / 1048576;
                double inTb = memory / (1024 * 1024 * 1024);

                ramTotalMb = inMb;
                if (inTb > 1) {
                    load = df.format(inTb) + " TB";
                } else if (inGb > 1) {
                    load = df.format(inGb) + " GB";
                } else if (inMb > 1) {
                    load = df.format(inMb) + " MB";
                } else {
                    load = df.format(memory) + " KB";
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // If the file cannot be read, "" is returned and ramTotalMb keeps its previous
                // value.
                return totalSize;
            } catch (Throwable ex) {
                // Other failures, such as parseDouble on an empty string when the line has no
                // digits, fall through; load is still empty, so "" is returned.
                ex.printStackTrace();
            }
            totalSize = load;
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            // totalMem / 1024 is long division, so bytes below a whole KiB are dropped before the
            // value becomes a double.
            double totalKb = memoryInfo.totalMem / 1024;
            double inMb = totalKb / 1024;
            double inGb = totalKb / 1048576;
            double inTb = totalKb / (1024 * 1024 * 1024);
            ramTotalMb = inMb;
            if (inTb > 1) {
                totalSize = df.format(inTb) + " TB";
            } else if (inGb > 1) {
                totalSize = df.format(inGb) + " GB";
            } else if (inMb > 1) {
                totalSize = df.format(inMb) + " MB";
            } else {
                totalSize = df.format(totalKb) + " KB";
            }
        }
        return totalSize;
    }

    public String getExternalTotal() {
        if (!DeviceStorageUtils.isStorageAvailable()) {
            return null;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return formatSize((totalBlocks * blockSize), 4);
    }

    public String getDataTotal() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = (long) statFs.getBlockCount() * (long) statFs.getBlockSize();
        return formatSize(total, 2);
    }

    /**
     * Returns all available SD-Cards in the system (include emulated)
     *
     * @return paths to all available SD-Cards in the system (include emulated)
     */
    public static String[] getStorageDirectories() {
        // Final set of paths
        final Set<String> availableDirectoriesPaths = new LinkedHashSet<>();
        // Primary physical SD-CARD (not emulated)
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by the path separator
        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        // Primary emulated SD-CARD
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        // The LinkedHashSet keeps the primary path first and drops repeats, so a secondary entry
        // equal to the primary is not listed twice. Each branch below adds one non-empty primary
        // path, so the result always has at least one element.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // Device has physical external storage; use plain paths.
            if (TextUtils.isEmpty(rawExternalStorage)) {
                // EXTERNAL_STORAGE undefined; falling back to default.
                availableDirectoriesPaths.add("/storage/sdcard0");
            } else {
                availableDirectoriesPaths.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.
            final String rawUserId;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                // The user id is the last path segment when it parses as an integer. For example,
                // "/storage/emulated/0" gives "0" and the path target + "/0"; a non-numeric last
                // segment gives no id.
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                final String[] folders = DIR_SEPARATOR.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }
            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                availableDirectoriesPaths.add(rawEmulatedStorageTarget);
            } else {
                availableDirectoriesPaths.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }
        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // All Secondary SD-CARDs split into array
            final String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            // Secondary paths are appended after the primary in their listed order, and the set
            // skips any entry already present.
            Collections.addAll(availableDirectoriesPaths, rawSecondaryStorages);
        }

        return availableDirectoriesPaths.toArray(new String[availableDirectoriesPaths.size()]);
    }

}
