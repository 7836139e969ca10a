package com.netease.gl.servicedebug.disklog.sdk;

import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log written to a file: each line carries the time, the level and the tag. Subclasses decide how a line
 * reaches the file ({@link #writeLog}) and what opening the file does.
 */
public abstract class LogBase {
    /**
     * Asked before each line is written; a line is dropped when it answers false.
     */
    public interface LogInterceptor {
        boolean checkValidBeforeWrite();
    }

    protected String logPath;
    protected int maxLength;
    protected int baseLength;
    protected int cacheCount;
    protected boolean isDebug;
    private LogInterceptor interceptor;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public void init(String logDir, String logNamePrefix, int maxLength, int baseLength, int cacheCount,
                     boolean isDebug, LogInterceptor interceptor) {
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
        this.logPath = logDir + File.separator + logNamePrefix;
        this.maxLength = maxLength;
        this.baseLength = baseLength;
        this.cacheCount = cacheCount;
        this.isDebug = isDebug;
        this.interceptor = interceptor;
        open(isDebug);
    }

    abstract void forceFlush();

    abstract void open(boolean isDebug);

    abstract void writeLog(String content);

    abstract void close();

    public String getLogPath() {
        return logPath;
    }

    public void tryFlush() {
        forceFlush();
    }

    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public void v(String tag, String msg, Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    private synchronized void log(int level, String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.println(level, tag == null ? "" : tag, msg == null ? "" : msg);
        }
        if (logPath == null || (interceptor != null && !interceptor.checkValidBeforeWrite())) {
            return;
        }
        StringBuilder line = new StringBuilder()
                .append(timeFormat.format(new Date())).append(' ')
                .append("??VDIWE".charAt(Math.max(Log.VERBOSE, Math.min(level, Log.ERROR)))).append('/')
                .append(tag).append(": ").append(msg);
        if (tr != null) {
            StringWriter trace = new StringWriter();
            tr.printStackTrace(new PrintWriter(trace));
            line.append('\n').append(trace);
        }
        writeLog(line.append('\n').toString());
    }
}
