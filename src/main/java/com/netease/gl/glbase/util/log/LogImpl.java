/*
 * Wraps android.util.Log so that each message goes to logcat and, when asked, is also appended to
 * a log file under a configured folder. Every level method funnels into o, which captures the
 * timestamp, thread id and thread name on the calling thread, then hands the real work to one
 * background thread. That thread applies the level filter, writes to logcat, and for file output
 * builds a bracketed line and appends it to a file whose name is fixed on first use. init must set
 * logPath before file output happens; until then only logcat receives messages.
 */
package com.netease.gl.glbase.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.netease.xcrash.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * util.Log的包装类
 */

public final class LogImpl {
    private static final String MESSAGE_FORMAT = "";
    private static final String FILE_FORMAT = "";
    private static final String TIME_FORMAT = "";

    private static final String SEPARATOR = ".";
    private static final String SUFFIX = ".log";

    /**
     * Computed once by getLogFileName and reused for the rest of the process, so every file write
     * goes to the same file. It is volatile so a value set on one thread is seen by others.
     */
    private static volatile String cachedFileName;

    private static String logPath;
    /**
     * Android priorities rise from VERBOSE (2) to ASSERT (7). Messages below this value are
     * dropped, so with the default DEBUG (3), VERBOSE calls are discarded.
     */
    private static int level = Log.DEBUG;
    /**
     * A single-thread executor runs queued messages one at a time in submission order. File
     * appends therefore never interleave, and callers never block on disk I/O.
     */
    private static final Executor logger;
    /**
     * SimpleDateFormat instances are not thread-safe, so each thread lazily gets its own copy
     * through these ThreadLocals.
     */
    private static final ThreadLocal<DateFormat> messageFormat;
    private static final ThreadLocal<DateFormat> fileFormat;
    private static final ThreadLocal<DateFormat> timeFormat;

    static {
        logger = Executors.newSingleThreadExecutor();
        messageFormat = new ThreadLocal<DateFormat>();
        fileFormat = new ThreadLocal<DateFormat>();
        timeFormat = new ThreadLocal<DateFormat>();
    }

    LogImpl() {
    }

    /**
     * Both values are read later on the logger thread. A message already queued sees whatever
     * level is current when it runs, not the level at call time.
     */
    public static void init(String path, int lvl) {
        logPath = path;
        level = lvl;
    }

    public static void setLevel(int lvl) {
        level = lvl;
    }

    public static void e(String tag, String msg, boolean file) {
        e(tag, msg, null, file);
    }

    public static void e(String tag, String msg, Throwable throwable, boolean file) {
        o(Log.ERROR, tag, msg, throwable, file);
    }

    /**
     * This overload is the only one here that defaults to file output.
     */
    public static void d(String tag, String msg) {
        d(tag, msg, true);
    }

    public static void d(String tag, String msg, boolean file) {
        d(tag, msg, null, file);
    }

    public static void d(String tag, String msg, Throwable throwable, boolean file) {
        o(Log.DEBUG, tag, msg, throwable, file);
    }

    public static void w(String tag, String msg, boolean file) {
        w(tag, msg, null, file);
    }

    public static void w(String tag, String msg, Throwable throwable, boolean file) {
        o(Log.WARN, tag, msg, throwable, file);
    }

    public static void v(String tag, String msg, boolean file) {
        v(tag, msg, null, file);
    }

    public static void v(String tag, String msg, Throwable throwable, boolean file) {
        o(Log.VERBOSE, tag, msg, throwable, file);
    }

    public static void i(String tag, String msg, boolean file) {
        i(tag, msg, null, file);
    }

    public static void i(String tag, String msg, Throwable throwable, boolean file) {
        o(Log.INFO, tag, msg, throwable, file);
    }

    /**
     * The timestamp is taken here, before queuing, so it records when the call happened rather
     * than when the background thread reached it. The level check is deferred to the executor.
     */
    public static void o(final int priority, final String tag, final String msg,
            final Throwable throwable, final boolean file) {
        final String time = messageFormat().format(new Date());
        final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();
        logger.execute(new Runnable() {
            @Override
            public void run() {
                // Example: level WARN (5) and priority INFO (4) gives 5 > 4, so the message is
                // skipped for both logcat and the file.
                if (level > priority) {
                    return;
                }
                String info = threadId + Util.d("") + msg;
                String trace = "";
                if (throwable != null) {
                    // The leading newline keeps the stack trace on its own lines below the message
                    // text in logcat.
                    trace = "\n" + Log.getStackTraceString(throwable);
                }

                switch (priority) {
                case Log.VERBOSE:
                    Log.v(tag, info + trace);
                    break;
                case Log.DEBUG:
                    Log.d(tag, info + trace);
                    break;
                case Log.ERROR:
                    Log.e(tag, info + trace);
                    break;
                case Log.ASSERT:
                    Log.wtf(tag, info + trace);
                    break;
                case Log.WARN:
                    Log.w(tag, info + trace);
                    break;
                case Log.INFO:
                    Log.i(tag, info + trace);
                    break;
                // An unknown priority still reaches logcat, at verbose level.
                default:
                    Log.v(tag, info + trace);
                    break;
                }

                if (file) {
                    outMessage(priority, tag, time, threadName, msg, throwable);
                }

            }
        });

    }

    /**
     * Maps a priority to the single letter used in file lines. VERBOSE and any unrecognised value
     * both yield 'V'.
     */
    private static char getLevelChar(int priority) {
        char levelChar = 'V';
        switch (priority) {
        case Log.DEBUG:
            levelChar = 'D';
            break;
        case Log.ERROR:
            levelChar = 'E';
            break;
        case Log.ASSERT:
            levelChar = 'A';
            break;
        case Log.WARN:
            levelChar = 'W';
            break;
        case Log.INFO:
            levelChar = 'I';
            break;
        default:
            break;
        }

        return levelChar;
    }

    /**
     * Runs on caller threads from o, while fileFormat and timeFormat run only on the logger
     * thread. Each thread builds its formatter on first use.
     */
    private static final DateFormat messageFormat() {
        DateFormat messageFormat = LogImpl.messageFormat.get();
        if (messageFormat == null) {
            messageFormat = new SimpleDateFormat(Util.d(""), Locale.getDefault());
            LogImpl.messageFormat.set(messageFormat);
        }
        return messageFormat;
    }

    private static final DateFormat fileFormat() {
        DateFormat fileFormat = LogImpl.fileFormat.get();
        if (fileFormat == null) {
            fileFormat = new SimpleDateFormat(Util.d(""), Locale.getDefault());
            LogImpl.fileFormat.set(fileFormat);
        }
        return fileFormat;
    }

    private static DateFormat timeFormat() {
        DateFormat timeFormat = LogImpl.timeFormat.get();
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat(Util.d(""), Locale.getDefault());
            LogImpl.timeFormat.set(timeFormat);
        }
        return timeFormat;
    }

    /**
     * On the first call, the name is built from the current day and time formats and cached in
     * cachedFileName. Later calls return the cached name unchanged.
     */
    static String getLogFileName(String fileName) {
        String result = cachedFileName;
        if (result == null) {
            Date now = new Date();
            String day = fileFormat().format(now);
            String time = timeFormat().format(now);
            result = day + Util.d("") + time + Util.d("");
            cachedFileName = result;
        }
        return result;
    }

    /**
     * Creates the folder, including any missing parents, before the path is used.
     */
    private static String getLogFilePath(String fileName) {
        File folder = new File(logPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return logPath + Util.d("") + getLogFileName(fileName);
    }

    /**
     * Lays out the file line as bracketed time, level letter and tag, then the thread name and
     * message, ending with a newline. A stack trace, when present, follows on the next lines.
     */
    private static String formatMessage(int priority, String tag, String time, String threadName,
            String msg, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append('[').append(time).append(']');
        char levelChar = getLevelChar(priority);
        builder.append('[').append(levelChar).append(']');
        builder.append('[').append(tag).append(']');
        builder.append('[').append(threadName).append(Util.d(""));
        builder.append(msg).append('\n');

        if (throwable != null) {
            builder.append(Log.getStackTraceString(throwable)).append('\n');
        }

        return builder.toString();
    }

    private static void outMessage(int priority, String tag, String time, String threadName,
            String msg, Throwable throwable) {
        outMessage(priority, "", tag, time, threadName, msg, throwable);
    }

    private static void outMessage(int priority, String fileName, String tag, String time,
            String threadName, String msg, Throwable throwable) {
        // This check lets messages logged with file set before init still reach logcat without
        // touching the disk.
        if (TextUtils.isEmpty(logPath)) {
            return;
        }

        String content = formatMessage(priority, tag, time, threadName, msg, throwable);
        String filePath = getLogFilePath(fileName);

        outputToFile(content, filePath);
    }

    /**
     * Opens the file in append mode for each message and closes it again afterwards. An empty
     * content or path, or any exception, yields false, and the exception is only printed.
     */
    private static boolean outputToFile(String content, String filePath) {
        boolean success = true;
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(filePath)) {
            try {
                BufferedWriter writer = new BufferedWriter(new FileWriter(filePath, true));
                writer.write(content);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        } else {
            success = false;
        }
        return success;
    }

}
