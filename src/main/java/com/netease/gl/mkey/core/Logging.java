/*
 * Provides level-filtered static logging. sLevel is shared by every method: it starts at 0 or 4
 * depending on a debug flag read through reflection, and setLogLevel or resetLevel can change it
 * later. Each output method checks its level, builds a tag from the class of the first frame
 * outside Logging, then writes the message. The two-argument forms prefix a module name and
 * delegate to the one-argument forms.
 */
package com.netease.gl.mkey.core;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.mkey.core.ApiDef;
import com.netease.xcrash.Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Logging {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A message logs when sLevel is at or below its level. With sLevel 2, e (level 2) logs while d
     * (0) and i (1) are dropped.
     */
    public static boolean isLevelLogging(int level) {
        return sLevel <= level;
    }

    /**
     * Set during class initialisation: 0 turns on every method, and 4 (DISABLED) is above every
     * level these methods check, so nothing logs.
     */
    private static int sLevel = isDebugMode() ? 0 : 4;

    /**
     * Looks up a no-argument static method on ApiDef by name and unboxes its result. A missing
     * method, a failed invoke or a null result (null unboxes with a NullPointerException) is
     * caught, and the method returns false.
     */
    private static boolean isDebugMode() {
        if (PatchProxy
                .isSupport(new Object[0], null, changeQuickRedirect, true, 80215, new Class[0],
                        Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, 80215, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean debugMode = false;
        try {
            // Debug mode is reported by a static method of ApiDef looked up by name
            final Method getServiceModeMethod =
                    ApiDef.class.getDeclaredMethod(Util.d(""));

            final Object modeString = getServiceModeMethod.invoke(null);

            debugMode = (boolean) modeString;
        } catch (NoSuchMethodException | NullPointerException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return debugMode;
    }

    /**
     * Sets sLevel with no range check. The value stays until the next setLogLevel or resetLevel
     * call.
     */
    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void resetLevel() {
        if (PatchProxy
                .isSupport(new Object[0], null, changeQuickRedirect, true, 80214, new Class[0],
                        Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 80214,
                    new Class[0], Void.TYPE);
            return;
        }
        // Reads the debug flag again instead of reusing the value computed at class
        // initialisation.
        sLevel = isDebugMode() ? 0 : 4;
    }

    /**
     * Walks the current thread's stack to the first frame whose caller-side neighbour is in
     * Logging but which is not itself in Logging. That is the code that called into this class.
     * For the frames [getStackTrace, Logging.getTag, Logging.d, Caller.run], the loop stops at
     * Caller.run. The class name, after a regex replaceAll, is appended to a fixed prefix. If no
     * frame qualifies, only the prefix is returned.
     */
    public static final String getTag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 80217,
                new Class[0], String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], null, changeQuickRedirect, true, 80217,
                            new Class[0], String.class);
        }
        StackTraceElement stackTraces[] = Thread.currentThread().getStackTrace();
        StringBuilder tag = new StringBuilder(Util.d(""));
        for (int i = 1; i < stackTraces.length; i++) {
            if (stackTraces[i - 1].getClassName().equals(Logging.class.getName()) &&
                    (!stackTraces[i].getClassName().equals(Logging.class.getName()))) {
                tag.append(stackTraces[i].getClassName().replaceAll(Util.d(""), ""));
                break;
            }
        }
        return tag.toString();
    }

    /**
     * Writes through LogUtil.d, while i and e call android.util.Log directly.
     */
    public static final void d(String msg) {
        if (PatchProxy
                .isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 80218,
                        new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true,
                    80218, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (isLevelLogging(0))
            LogUtil.d(getTag(), msg);
    }

    public static final void i(String msg) {
        if (PatchProxy
                .isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 80219,
                        new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true,
                    80219, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (isLevelLogging(1))
            Log.i(getTag(), msg);
    }

    public static final void e(String msg) {
        if (PatchProxy
                .isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 80220,
                        new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true,
                    80220, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (isLevelLogging(2))
            Log.e(getTag(), msg);
    }

    /**
     * Delegates instead of logging directly, so the added Logging frame is skipped and getTag
     * still names the outside caller.
     */
    public static void d(String module, String msg) {
        if (PatchProxy
                .isSupport(new Object[]{module, msg}, null, changeQuickRedirect, true, 80222,
                        new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{module, msg}, null, changeQuickRedirect,
                    true, 80222, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        d(module + Util.d("") + msg);
    }

    public static void e(String module, String msg) {
        if (PatchProxy
                .isSupport(new Object[]{module, msg}, null, changeQuickRedirect, true, 80223,
                        new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{module, msg}, null, changeQuickRedirect,
                    true, 80223, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        e(module + Util.d("") + msg);
    }

    /**
     * Formats the trace whatever the log level. The flush makes sure all printed text has reached
     * the StringWriter before it is read.
     */
    public static String getStackTrace(Throwable t) {
        if (PatchProxy
                .isSupport(new Object[]{t}, null, changeQuickRedirect, true, 80216,
                        new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, 80216,
                            new Class[]{Throwable.class}, String.class);
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Formats the trace the same way as getStackTrace, but only at ERROR level, and logs it
     * through e so it gets the same tag.
     */
    public static void logStackTrace(Throwable t) {
        if (PatchProxy
                .isSupport(new Object[]{t}, null, changeQuickRedirect, true, 80221,
                        new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{t}, null, changeQuickRedirect, true, 80221,
                    new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        if (isLevelLogging(LEVELS.ERROR)) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            e(stringWriter.toString());
        }
    }

    /**
     * Levels in ascending order, compared with sLevel by isLevelLogging. No method here logs at
     * FATAL.
     */
    public static final class LEVELS {

        public static final int DEBUG = 0;
        public static final int INFO = 1;
        public static final int ERROR = 2;
        public static final int FATAL = 3;
        public static final int DISABLED = 4;

    }

}
