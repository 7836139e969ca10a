package com.netease.aoe;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** Rates the device for the engine's models: 0 low, 1 middle, 2 high. */
public final class MachinePerformanceChecker {

    private static final long GB = 1024L * 1024L * 1024L;

    private MachinePerformanceChecker() {
    }

    /** Low under 3 GB of memory or 4 cores or fewer; high from 6 GB, 8 cores and 2.4 GHz; middle otherwise. */
    public static int judgeDeviceLevel(Context context) {
        long memory = getTotalMemory(context);
        int cores = getNumberOfCPUCores();
        int maxFreqKHz = getCPUMaxFreqKHz();
        if ((memory > 0 && memory < 3 * GB) || cores <= 4) {
            return 0;
        }
        if (memory >= 6 * GB && cores >= 8 && maxFreqKHz >= 2400000) {
            return 2;
        }
        return 1;
    }

    public static String getHardWare() {
        return Build.HARDWARE;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest cpuinfo_max_freq of the cores, in kHz; -1 when none can be read. */
    public static int getCPUMaxFreqKHz() {
        int max = -1;
        for (int i = 0; i < getNumberOfCPUCores(); i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Integer.parseInt(line.trim()));
                }
            } catch (IOException | NumberFormatException ignored) {
                // an unreadable core is skipped
            }
        }
        return max;
    }

    /** Total memory in bytes; 0 without a context. */
    public static long getTotalMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }
}
