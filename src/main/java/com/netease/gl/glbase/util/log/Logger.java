package com.netease.gl.glbase.util.log;

import java.util.Arrays;

/** Logging front that writes through {@link LogUtil}; the long names and the short ones go the same way. */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void v(String tag, String msg) {
        LogUtil.v(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        LogUtil.v(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        LogUtil.v(tag, msg);
    }

    public static void trace(String tag, String msg) {
        LogUtil.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void log(Object... args) {
        LogUtil.i(DEFAULT_TAG, Arrays.toString(args));
    }

    public static void s(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    /** Writes the line to the log file as well. */
    public static void write(String tag, String msg) {
        LogUtil.i(tag, msg, true);
    }

    public static void w(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LogUtil.w(tag, msg, throwable, false);
    }

    public static void w(String tag, Throwable throwable) {
        LogUtil.w(tag, throwable);
    }

    public static void warn(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        LogUtil.w(tag, msg, throwable, false);
    }

    public static void logWarn(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void warnThrowable(String tag, Throwable throwable) {
        LogUtil.w(tag, throwable);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogUtil.e(tag, msg, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        LogUtil.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        LogUtil.e(tag, msg, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        LogUtil.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void g(String tag, String msg, Throwable throwable) {
        LogUtil.e(tag, msg, throwable);
    }

    public static void exception(String tag, String msg, Throwable throwable) {
        LogUtil.e(tag, msg, throwable);
    }

    public static void exception(String tag, Throwable throwable) {
        LogUtil.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        LogUtil.e(tag, String.valueOf(throwable), throwable);
    }
}
