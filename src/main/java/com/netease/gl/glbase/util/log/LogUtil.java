/*
 * A static logging front end that hands each call to LogImpl, unless the Robust patch proxy takes
 * it over first. Every public method packs its arguments into an Object array with a matching
 * Class array and calls PatchProxy.proxy with changeQuickRedirect. When the result reports
 * isSupported, the forwarding body is skipped. Otherwise the message passes through buildMessage,
 * so a null message reaches LogImpl as an empty string. The level methods v, d, i, w and e set
 * toFile to true when the caller leaves it out, and the single-argument helpers at the end get
 * their tag from Util.d instead of taking one from the caller.
 */
package com.netease.gl.glbase.util.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class LogUtil {
    // Robust hot-patch hook; when a patch supports a call, it replaces the original body.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The int level is boxed as an Integer for the proxy's argument array, while the Class array
     * gives Integer.TYPE so that the primitive signature is described. Path and level reach
     * LogImpl.init unchanged.
     */
    public static final void init(String path, int level) {
        if (!PatchProxy.proxy(new Object[]{path, new Integer(level)}, null, changeQuickRedirect, true, 74930, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            LogImpl.init(path, level);
        }
    }

    /**
     * Maps null to "" and returns any other string as it is: null gives "" and "abc" gives "abc".
     * It is private and is not routed through the patch proxy, so only the public callers can be
     * patched.
     */
    private static String buildMessage(String msg) {
        return msg != null ? msg : "";
    }

    public static String getLogFileName(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 74931, new Class[]{String.class}, String.class);
        // When a patch handles the call, its result object is cast to String and returned in place
        // of LogImpl's answer. A patch that returns something other than a String would fail here
        // with a ClassCastException.
        return result.isSupported ? (String) result.result : LogImpl.getLogFileName(fileName);
    }

    /**
     * The two-argument form always asks LogImpl to write to file, by passing true.
     */
    public static final void v(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74932, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.v(tag, buildMessage(msg), true);
        }
    }

    public static final void v(String tag, String msg, boolean toFile) {
        // The boolean goes into the argument array as a Byte holding 1 or 0, while the Class array
        // lists Boolean.TYPE. The same encoding is repeated in every overload that takes toFile.
        if (!PatchProxy.proxy(new Object[]{tag, msg, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74933, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.v(tag, buildMessage(msg), toFile);
        }
    }

    public static final void v(String tag, String msg, Throwable throwable, boolean toFile) {
        // Only the message goes through buildMessage. The throwable is passed as it is, so a null
        // throwable reaches LogImpl as null.
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74934, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.v(tag, buildMessage(msg), throwable, toFile);
        }
    }

    public static final void d(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74935, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.d(tag, buildMessage(msg), true);
        }
    }

    public static final void d(String tag, String msg, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74936, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.d(tag, buildMessage(msg), toFile);
        }
    }

    public static final void d(String tag, String msg, Throwable throwable, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74937, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.d(tag, buildMessage(msg), throwable, toFile);
        }
    }

    public static final void i(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74938, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.i(tag, buildMessage(msg), true);
        }
    }

    public static final void i(String tag, String msg, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74939, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.i(tag, buildMessage(msg), toFile);
        }
    }

    public static final void i(String tag, String msg, Throwable throwable, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74940, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.i(tag, buildMessage(msg), throwable, toFile);
        }
    }

    /**
     * There is no message argument, so buildMessage("") sends an empty string, and the log line
     * carries only the throwable, written to file.
     */
    public static final void w(String tag, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{tag, throwable}, null, changeQuickRedirect, true, 74944, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            // buildMessage("") is always "", because the null check never triggers for this
            // literal.
            LogImpl.w(tag, buildMessage(""), throwable, true);
        }
    }

    public static final void w(String tag, Throwable throwable, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74945, new Class[]{String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(tag, buildMessage(""), throwable, toFile);
        }
    }

    /**
     * The String and Throwable overloads of w can both take a null second argument, so a bare
     * w(tag, null) call does not compile without a cast.
     */
    public static final void w(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74941, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.w(tag, buildMessage(msg), true);
        }
    }

    public static final void w(String tag, String msg, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74942, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(tag, buildMessage(msg), toFile);
        }
    }

    public static final void w(String tag, String msg, Throwable throwable, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74943, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(tag, buildMessage(msg), throwable, toFile);
        }
    }

    public static final void e(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74946, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.e(tag, buildMessage(msg), true);
        }
    }

    public static final void e(String tag, String msg, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74947, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.e(tag, buildMessage(msg), toFile);
        }
    }

    /**
     * The three-argument error overload defaults toFile to true, like the other overloads that
     * leave the flag out.
     */
    public static final void e(String tag, String msg, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 74948, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            LogImpl.e(tag, buildMessage(msg), throwable, true);
        }
    }

    public static final void e(String tag, String msg, Throwable throwable, boolean toFile) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable, new Byte(toFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74949, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.e(tag, buildMessage(msg), throwable, toFile);
        }
    }

    /**
     * The tag comes from Util.d called with an empty string, not from the caller. This helper
     * calls the two-argument LogImpl.d, which has no toFile flag, unlike ptr, free and res.
     */
    public static final void asha(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74951, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(msg));
        }
    }

    /**
     * ptr is not final, unlike its neighbours. Its body matches free: error level, tag from
     * Util.d(""), toFile true. The two differ only in the integer constant they pass to the proxy.
     */
    public static void ptr(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74952, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.e(Util.d(""), buildMessage(msg), true);
        }
    }

    /**
     * Shares its forwarding body with ptr, so a change to one logging path should be mirrored in
     * the other unless they are meant to diverge.
     */
    public static final void free(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74950, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.e(Util.d(""), buildMessage(msg), true);
        }
    }

    /**
     * Info-level counterpart of ptr and free. It uses the same Util.d("") tag and writes to file.
     */
    public static final void res(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74953, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.i(Util.d(""), buildMessage(msg), true);
        }
    }

    /**
     * resDebug and userProto forward exactly as asha does, to the two-argument LogImpl.d. Any
     * change to how those debug lines are stored has to be made in all three.
     */
    public static final void resDebug(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74954, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(msg));
        }
    }

    /**
     * The only difference from resDebug is the integer constant passed to PatchProxy.proxy, so a
     * patch can replace one of them without affecting the other.
     */
    public static final void userProto(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 74955, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(msg));
        }
    }
}
