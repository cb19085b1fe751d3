/*
 * Narrows a directory listing down to the CPU core entries, by name alone.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries cpu0, cpu1, … of /sys/devices/system/cpu.
 */
class CpuCoreFilter implements FileFilter {
    final CpuInfoFragment fragment;

    CpuCoreFilter(CpuInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file) {
        // matches requires the whole name to fit, so cpu12 passes but cpufreq and cpuidle do not.
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
