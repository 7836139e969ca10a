/*
 * Static helpers shared by the monitor classes: debug-only logging, a throw that happens only in
 * debug builds, checks for the value types allowed in log JSON, and a process-wide holder for the
 * statistic stub that sends the logs.
 */
package com.netease.cloudmusic.android.corona.monitor;

import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticStub;
import com.netease.cloudmusic.android.corona.util.CoronaUtils;

public class MonitorUtils {

    private static final String LOG_TAG = "MONITOR";

    /**
     * Null until setMonitorStatisticStub is called; LogHandler.handleImmediate reads it on each
     * log.
     */
    private static MonitorStatisticStub monitorStatisticStub;

    /**
     * Has an effect only in a debug build; isAlwaysPrintDebugLog combines the two.
     */
    private static boolean alwaysPrintDebugLog = true;

    /**
     * The format is applied only in a debug build, so release builds skip the String.format work
     * and a bad format string cannot throw there.
     */
    static void log(String format, Object... args) {
        if (CoronaUtils.Companion.isAppDebug()) {
            CoronaUtils.Companion.log(LOG_TAG, String.format(format, args));
        }
    }

    /**
     * Lets a caller fail loudly during development but keep running in release, where the stack
     * trace is only printed; a null argument does nothing.
     */
    static void throwDebugException(RuntimeException e) throws RuntimeException {
        if (e != null) {
            if (CoronaUtils.Companion.isAppDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    static boolean isValidLogBoolean(Object value) {
        return value instanceof Boolean;
    }

    /**
     * Same as isValidLogNumber minus Double and Float.
     */
    static boolean isValidLogInteger(Object value) {
        return value instanceof Byte
                || value instanceof Short
                || value instanceof Integer
                || value instanceof Long;
    }

    static boolean isValidLogNumber(Object value) {
        return value instanceof Byte
                || value instanceof Short
                || value instanceof Integer
                || value instanceof Long
                || value instanceof Double
                || value instanceof Float;
    }

    static boolean isValidLogString(Object value) {
        return value instanceof String;
    }

    static boolean isAlwaysPrintDebugLog() {
        return CoronaUtils.Companion.isAppDebug() && alwaysPrintDebugLog;
    }

    public static void setAlwaysPrintDebugLog(boolean alwaysPrintLog) {
        MonitorUtils.alwaysPrintDebugLog = alwaysPrintLog;
    }

    public static MonitorStatisticStub getMonitorStatisticStub() {
        return monitorStatisticStub;
    }

    public static void setMonitorStatisticStub(MonitorStatisticStub monitorStatisticStub) {
        MonitorUtils.monitorStatisticStub = monitorStatisticStub;
    }
}
