package com.netease.epay.brick.dfs.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU facts read from /proc/cpuinfo and cpufreq; null where the device does not tell.
 */
public class CpuUtil {

    private static final String CPU_FREQ_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /** The processor's model name. */
    public static String getCpuName() {
        String name = readCpuInfo("model name");
        return name != null ? name : readCpuInfo("Processor");
    }

    public static String getCpuHardware() {
        return readCpuInfo("Hardware");
    }

    /** In kHz. */
    public static String getMinCpuFreq() {
        return readFirstLine(CPU_FREQ_DIR + "cpuinfo_min_freq");
    }

    /** In kHz. */
    public static String getMaxCpuFreq() {
        return readFirstLine(CPU_FREQ_DIR + "cpuinfo_max_freq");
    }

    private static String readCpuInfo(String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception ignore) {
        } finally {
            close(reader);
        }
        return null;
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Exception ignore) {
            return null;
        } finally {
            close(reader);
        }
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception ignore) {
            }
        }
    }
}
