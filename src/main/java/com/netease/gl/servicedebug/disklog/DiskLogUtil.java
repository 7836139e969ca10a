/*
 * Disk logging facade over the date-based log. init sets up the logger with a path, a compress-day
 * count and an interceptor. operator, crash and page each write an info line under a decoded tag.
 * Calls made while no log is available are dropped, because each writer checks for a null log
 * first.
 */
package com.netease.gl.servicedebug.disklog;

import com.netease.gl.servicedebug.disklog.sdk.LogBase;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.NimLog;
import com.netease.xcrash.Util;

public class DiskLogUtil extends NimLog {
    private static final String LOG_FILE_NAME_PREFIX = "common";


    public static String getLogFileNamePrefix() {
        return Util.d("");
    }

    public static void init(String loggerPath, int compressDay) {
        LogBase.LogInterceptor interceptor =
                new LogBase.LogInterceptor() {
                    @Override
                    public boolean checkValidBeforeWrite() {
                        // Returning true lets every write through, with no check before it reaches
                        // the file.
                        return true;
                    }
                };
        NimLog.initDateNLog(null, loggerPath, Util.d(""), compressDay, 0, 0, true, interceptor);
    }


    public static String getLogPath() {
        // Returns an empty string, not null, while no log exists.
        return AbsNimLog.getLog() != null ? AbsNimLog.getLog().getLogPath() : "";
    }

    public static void operator(String msg) {
        LogBase log = AbsNimLog.getLog();
        if (log != null) {
            log.i(
                    Util.d(""),
                    AbsNimLog.buildMessage(msg));
        }
    }

    public static void crash(String msg) {
        LogBase log = AbsNimLog.getLog();
        if (log != null) {
            log.i(
                    Util.d(""),
                    AbsNimLog.buildMessage(msg));
        }
    }

    public static void page(String msg) {
        LogBase log = AbsNimLog.getLog();
        if (log != null) {
            log.i(
                    Util.d(""),
                    AbsNimLog.buildMessage(msg));
        }
    }
}
