/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.helper.utils;

import android.util.Log;

/**
 * The sandbox's log: lines go to logcat while OPEN_LOG is on, and to the callback the host sets.
 */
public class VLog {

    public static boolean OPEN_LOG = true;

    private static volatile LogCallback sLogCallback;

    public interface LogCallback {
        void onLog(LogEvent event);
    }

    /** One log line: level is "V", "D", "I", "W" or "E". */
    public static class LogEvent {
        private final String level;
        private final String tag;
        private final String message;
        private final Throwable throwable;

        public LogEvent(String level, String tag, String message, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }

        public String getLevel() {
            return level;
        }

        public String getTag() {
            return tag;
        }

        public String getMessage() {
            return message;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public String toLogString() {
            if (throwable == null) {
                return message;
            }
            return (message == null ? "" : message + "\n") + Log.getStackTraceString(throwable);
        }
    }

    public static LogCallback getLogCallback() {
        return sLogCallback;
    }

    public static void setLogCallback(LogCallback callback) {
        sLogCallback = callback;
    }

    public static void v(String tag, String msg, Object... args) {
        log("V", Log.VERBOSE, tag, format(msg, args), null);
    }

    public static void d(String tag, String msg, Object... args) {
        log("D", Log.DEBUG, tag, format(msg, args), null);
    }

    public static void i(String tag, String msg, Object... args) {
        log("I", Log.INFO, tag, format(msg, args), null);
    }

    public static void w(String tag, String msg, Object... args) {
        log("W", Log.WARN, tag, format(msg, args), null);
    }

    public static void e(String tag, String msg, Object... args) {
        log("E", Log.ERROR, tag, format(msg, args), null);
    }

    public static void e(String tag, Throwable e) {
        log("E", Log.ERROR, tag, null, e);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    private static void log(String level, int priority, String tag, String msg, Throwable e) {
        LogEvent event = new LogEvent(level, tag, msg, e);
        if (OPEN_LOG) {
            Log.println(priority, tag, event.toLogString());
        }
        LogCallback callback = sLogCallback;
        if (callback != null) {
            callback.onLog(event);
        }
    }
}
