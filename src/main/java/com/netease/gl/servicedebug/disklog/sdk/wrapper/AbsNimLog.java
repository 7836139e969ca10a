package com.netease.gl.servicedebug.disklog.sdk.wrapper;

import com.netease.gl.servicedebug.disklog.sdk.LogBase;

/**
 * The app's disk log, once {@link NimLog} has opened it; the calls do nothing before that.
 */
public abstract class AbsNimLog {
    protected static LogBase log;

    public static LogBase getLog() {
        return log;
    }

    public static String buildMessage(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }

    public static void i(String tag, String msg) {
        if (log != null) {
            log.i(tag, buildMessage(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (log != null) {
            log.d(tag, buildMessage(msg));
        }
    }
}
