package com.netease.gl.servicedebug.disklog.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the log files: one file a day for each prefix.
 */
public final class LogFormat {
    private LogFormat() {
    }

    public static String getLogFileName(String logNamePrefix) {
        return logNamePrefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
    }
}
