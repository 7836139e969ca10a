package com.netease.epay.lib.sentry;

/**
 * Writes through the logger given to EpaySentry.init, or nowhere before it.
 */
final class Logger {
    private Logger() {
    }

    private static EpaySentry.ILogger get() {
        EpaySentry.ILogger logger = EpaySentry.getLogger();
        return logger == null ? EpaySentry.NoLogger.INSTANCE : logger;
    }

    static void e(String tag, String msg) {
        get().e(tag, msg);
    }

    static void w(String tag, String msg) {
        get().w(tag, msg);
    }

    static void i(String tag, String msg) {
        get().i(tag, msg);
    }

    static void d(String tag, String msg) {
        get().d(tag, msg);
    }
}
