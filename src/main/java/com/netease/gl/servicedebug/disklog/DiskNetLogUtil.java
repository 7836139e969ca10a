/*
 * Keeps one shared LogBase backend in static state and offers static level methods (v, d, i, w, e)
 * that forward a tag and message to it. Setup runs from the two-argument init to initDateNLog to
 * the private init, which builds an NDateLogImpl, stores it with the process name and calls its
 * own init. Until that chain has run, the backend is null, so logging calls and tryFlush do
 * nothing and getLogPath returns an empty string. Most methods first ask PatchProxy whether a
 * redirect is registered for them, and if so hand the call and its arguments to PatchProxy instead
 * of running their own body.
 */
package com.netease.gl.servicedebug.disklog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.storage.ExternalStorage;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.servicedebug.disklog.sdk.LogBase;
import com.netease.gl.servicedebug.disklog.sdk.NDateLogImpl;
import com.netease.xcrash.Util;

/**
 * 磁盘日志工具 wrap NDateLogImpl
 */
public class DiskNetLogUtil {

    /**
     * Redirect slot that the PatchProxy checks in this class are given; the anonymous interceptor
     * below declares its own separate slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process name stored by the private init; it is null when setup goes through the two-argument
     * init, and buildTag then leaves tags unchanged.
     */
    private static String process;
    /**
     * Single backend that every level method writes to; it stays null until init has run, and each
     * writer checks it, so earlier calls are dropped silently.
     */
    private static LogBase log;
    //日志文件前缀
    public final static String LOG_FILE_NAME_PREFIX = "net";

    public static String buildTag(String tag) {
        // When PatchProxy.isSupport reports a redirect for this method, its result comes from
        // accessDispatch and the tag logic below is skipped.
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, 102949, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, 102949, new Class[]{String.class}, String.class);
        }
        // The input is returned as is when process is null or empty. For example, tag "Net" with
        // no process gives "Net".
        String fullTag = tag;
        if (!TextUtils.isEmpty(process)) {

            // The process name and the tag are joined with pieces from Util.d around the process.
            // A null tag is appended by StringBuilder as the text "null", so it does not fail.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Util.d(""));
            stringBuilder.append(process);
            stringBuilder.append(Util.d(""));
            stringBuilder.append(tag);

            fullTag = stringBuilder.toString();
        }
        return fullTag;
    }

    /**
     * Returns the message unchanged, null included, and is the single point through which every
     * message passes.
     */
    public static String buildMessage(String message) {
        return message;
    }


    private static void init(LogBase sdk,
                             String process,
                             String fileDir,
                             String fileNamePrefix,
                             int numberLimit,
                             int sizeMBLimit,
                             int days,
                             boolean catchCrash,
                             LogBase.LogInterceptor interceptor) {
        // catchCrash is boxed as a Byte holding 1 or 0 so that it fits the Object array handed to
        // PatchProxy.
        if (!PatchProxy.isSupport(new Object[]{sdk, process, fileDir, fileNamePrefix, new Integer(numberLimit), new Integer(sizeMBLimit), new Integer(days), new Byte(catchCrash ? (byte) 1 : (byte) 0), interceptor}, null, changeQuickRedirect, true, 102935, new Class[]{LogBase.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, LogBase.LogInterceptor.class}, Void.TYPE)) {
            // Both fields are assigned before sdk.init runs, so getLog already returns the new
            // instance even if sdk.init throws.
            DiskNetLogUtil.log = sdk;
            DiskNetLogUtil.process = process;
            sdk.init(fileDir, fileNamePrefix, numberLimit, sizeMBLimit, days, catchCrash, interceptor);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{sdk, process, fileDir, fileNamePrefix, new Integer(numberLimit), new Integer(sizeMBLimit), new Integer(days), new Byte(catchCrash ? (byte) 1 : (byte) 0), interceptor}, null, changeQuickRedirect, true, 102935, new Class[]{LogBase.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, LogBase.LogInterceptor.class}, Void.TYPE);
        }
    }

    /**
     * Shortest setup path: it leaves out the process name, so tags are not prefixed, and it passes
     * 0 for both the size limit and the minute value, with crash catching on.
     */
    public static void init(String fileDir,
                            int numberLimit) {
        if (!PatchProxy.isSupport(new Object[]{fileDir, new Integer(numberLimit)}, null, changeQuickRedirect, true, 102931, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            // The SDK receives this check through init. It reports a file as writable when
            // external storage is valid, or when the target-directory helper says the old path is
            // not in use.
            LogBase.LogInterceptor interceptor = new LogBase.LogInterceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean checkValidBeforeWrite() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 102950, new Class[0], Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 102950, new Class[0], Boolean.TYPE)).booleanValue();
                    }
                    // Either condition is enough on its own; the result is false only when storage
                    // is invalid and the old path is still in use.
                    return ExternalStorage.getInstance().checkStorageValid() || !GodLikeTargetDirCreatorHelper.INSTANCE.isOldPath();
                }
            };

            // A null process makes buildTag return tags unchanged for this setup. The prefix comes
            // from Util.d instead of the caller.
            initDateNLog(null,
                    fileDir,
                    Util.d(""),
                    numberLimit,
                    0,
                    0,
                    true,
                    interceptor);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{fileDir, new Integer(numberLimit)}, null, changeQuickRedirect, true, 102931, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * The minute argument is passed straight on into the private init's days slot. Each call
     * builds a new NDateLogImpl and replaces any backend stored before.
     */
    public static void initDateNLog(String process,
                                    String fileDir,
                                    String fileNamePrefix,
                                    int numberLimit,
                                    int sizeMBLimit,
                                    int minute,
                                    boolean catchCrash,
                                    LogBase.LogInterceptor interceptor) {
        // The same redirect check as in the private init, with the argument order matching this
        // method's parameters.
        if (!PatchProxy.isSupport(new Object[]{process, fileDir, fileNamePrefix, new Integer(numberLimit), new Integer(sizeMBLimit), new Integer(minute), new Byte(catchCrash ? (byte) 1 : (byte) 0), interceptor}, null, changeQuickRedirect, true, 102932, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, LogBase.LogInterceptor.class}, Void.TYPE)) {
            init(new NDateLogImpl(),
                    process,
                    fileDir,
                    fileNamePrefix,
                    numberLimit,
                    sizeMBLimit,
                    minute,
                    catchCrash,
                    interceptor);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{process, fileDir, fileNamePrefix, new Integer(numberLimit), new Integer(sizeMBLimit), new Integer(minute), new Byte(catchCrash ? (byte) 1 : (byte) 0), interceptor}, null, changeQuickRedirect, true, 102932, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, LogBase.LogInterceptor.class}, Void.TYPE);
        }
    }

    /**
     * Returns null before any init has run, so callers must check the result before using it.
     */
    public static LogBase getLog() {
        return log;
    }

    /**
     * Verbose log: the tag gets the process prefix and the message passes through unchanged.
     */
    public static void v(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102937, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102937, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (log != null) {
            log.v(buildTag(tag), buildMessage(msg));
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102938, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102938, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.v(buildTag(tag), buildMessage(msg), tr);
        }
    }

    /**
     * Debug level, with the same tag and message handling as v.
     */
    public static void d(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102939, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102939, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (log != null) {
            log.d(buildTag(tag), buildMessage(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102940, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102940, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.d(buildTag(tag), buildMessage(msg), tr);
        }
    }

    /**
     * Single-argument form: the tag comes from Util.d and does not pass through buildTag, so no
     * process prefix is added here.
     */
    public static void i(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 102933, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true, 102933, new Class[]{String.class}, Void.TYPE);
            // The explicit return stops the local body below from running after the redirect has
            // handled the call.
            return;
        }
        // The backend is read once into a local, so the null check and the write use the same
        // reference.
        LogBase logNet = getLog();
        if (logNet != null) {
            logNet.i(Util.d(""),
                    buildMessage(msg));
        }
    }

    /**
     * Info level with a caller tag, which gets the process prefix from buildTag.
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102941, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102941, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (log != null) {
            log.i(buildTag(tag), buildMessage(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102942, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102942, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.i(buildTag(tag), buildMessage(msg), tr);
        }
    }

    /**
     * Warning level, with the same tag and message handling as the other writers.
     */
    public static void w(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102943, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102943, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (log != null) {
            log.w(buildTag(tag), buildMessage(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102944, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102944, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.w(buildTag(tag), buildMessage(msg), tr);
        }
    }

    /**
     * No message is given, so an empty string goes through buildMessage and the Throwable carries
     * the content.
     */
    public static void w(String tag, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, tr}, null, changeQuickRedirect, true, 102945, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, tr}, null, changeQuickRedirect, true, 102945, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.w(buildTag(tag), buildMessage(""), tr);
        }
    }

    /**
     * Error level; like the others, it is dropped when no backend is set.
     */
    public static void e(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102946, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg}, null, changeQuickRedirect, true, 102946, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (log != null) {
            log.e(buildTag(tag), buildMessage(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102947, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 102947, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (log != null) {
            log.e(buildTag(tag), buildMessage(msg), tr);
        }
    }

    /**
     * Writes at debug level under a tag from Util.d, which buildTag still prefixes with the
     * process when one is set.
     */
    public static void test(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 102948, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true, 102948, new Class[]{String.class}, Void.TYPE);
        } else if (log != null) {
            log.d(buildTag(Util.d("")),
                    buildMessage(msg));
        }
    }

    /**
     * Before init this does nothing; otherwise the backend decides when and what to flush.
     */
    public static void tryFlush() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 102936, new Class[0], Void.TYPE)) {
            if (log != null) {
                log.tryFlush();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 102936, new Class[0], Void.TYPE);
        }
    }

    /**
     * 日志文件存放路径
     */
    public static String getLogPath() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 102934, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 102934, new Class[0], String.class);
        }
        // An empty string stands for no backend; getLog is called twice, once for the check and
        // once for the path.
        return getLog() != null ? getLog().getLogPath() : "";
    }

    public static String getLogFileNamePrefix() {
        // Does not read the prefix given to initDateNLog or LOG_FILE_NAME_PREFIX; the value comes
        // from Util.d on each call.
        return Util.d("");
    }
}
