package com.netease.epay.sdk.base.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * The SDK's log: messages go to logcat under the default tag or the one given. A message with
 * arguments is formatted with String.format first; a format that does not fit its arguments is
 * logged as it stands.
 */
public class LogUtil {

    public static String defaultTag = "EpaySdk";

    /**
     * Long messages are cut into pieces of this many characters by dMax, logcat's line limit.
     */
    private static final int MAX_LINE = 3000;

    /**
     * Messages logged by debug since the last clearMsgLogging, oldest first.
     */
    private static final StringBuilder msgLogging = new StringBuilder();

    private static String format(String fmt, Object... args) {
        if (fmt == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return fmt;
        }
        try {
            return String.format(Locale.US, fmt, args);
        } catch (Exception e) {
            return fmt;
        }
    }

    public static void d(String msg) {
        Log.d(defaultTag, format(msg));
    }

    public static void d(String fmt, Object... args) {
        Log.d(defaultTag, format(fmt, args));
    }

    public static void d(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    /**
     * Logs a caught exception with the error code it was caught under.
     */
    public static void d(Throwable t, String code) {
        Log.d(defaultTag, code, t);
    }

    public static void i(String msg) {
        Log.i(defaultTag, format(msg));
    }

    public static void i(String fmt, Object... args) {
        Log.i(defaultTag, format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void w(String msg) {
        Log.w(defaultTag, format(msg));
    }

    public static void w(String fmt, Object... args) {
        Log.w(defaultTag, format(fmt, args));
    }

    public static void w(String tag, String fmt, Object... args) {
        Log.w(tag, format(fmt, args));
    }

    public static void e(String msg) {
        Log.e(defaultTag, format(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(defaultTag, msg, t);
    }

    public static void e(String fmt, Object... args) {
        Log.e(defaultTag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    /**
     * Logs the message and keeps it, so that a report can carry what led up to it.
     */
    public static synchronized void debug(String msg) {
        Log.d(defaultTag, format(msg));
        msgLogging.append(msg).append('\n');
    }

    public static synchronized String getMsgLogging() {
        return msgLogging.toString();
    }

    public static synchronized void clearMsgLogging() {
        msgLogging.setLength(0);
    }

    /**
     * Logs a message of any length under tag, in pieces that logcat does not cut.
     */
    public static void dMax(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            Log.d(tag, "" + msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LINE) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LINE)));
        }
    }
}
