package com.netease.gl.glbase.util.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class LogUtil {
    // Robust hot-patch hook; when a patch supports a call, it replaces the original body.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void init(String str, int i) {
        if (!PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 74930, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            LogImpl.init(str, i);
        }
    }

    private static String buildMessage(String str) {
        return str != null ? str : "";
    }

    public static String getLogFileName(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74931, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : LogImpl.getLogFileName(str);
    }

    public static final void v(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 74932, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.v(str, buildMessage(str2), true);
        }
    }

    public static final void v(String str, String str2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74933, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.v(str, buildMessage(str2), z);
        }
    }

    public static final void v(String str, String str2, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74934, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.v(str, buildMessage(str2), th, z);
        }
    }

    public static final void d(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 74935, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.d(str, buildMessage(str2), true);
        }
    }

    public static final void d(String str, String str2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74936, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.d(str, buildMessage(str2), z);
        }
    }

    public static final void d(String str, String str2, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74937, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.d(str, buildMessage(str2), th, z);
        }
    }

    public static final void i(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 74938, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.i(str, buildMessage(str2), true);
        }
    }

    public static final void i(String str, String str2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74939, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.i(str, buildMessage(str2), z);
        }
    }

    public static final void i(String str, String str2, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74940, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.i(str, buildMessage(str2), th, z);
        }
    }

    public static final void w(String str, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{str, th}, null, changeQuickRedirect, true, 74944, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            LogImpl.w(str, buildMessage(""), th, true);
        }
    }

    public static final void w(String str, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74945, new Class[]{String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(str, buildMessage(""), th, z);
        }
    }

    public static final void w(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 74941, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.w(str, buildMessage(str2), true);
        }
    }

    public static final void w(String str, String str2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74942, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(str, buildMessage(str2), z);
        }
    }

    public static final void w(String str, String str2, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74943, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.w(str, buildMessage(str2), th, z);
        }
    }

    public static final void e(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 74946, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogImpl.e(str, buildMessage(str2), true);
        }
    }

    public static final void e(String str, String str2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74947, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.e(str, buildMessage(str2), z);
        }
    }

    public static final void e(String str, String str2, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th}, null, changeQuickRedirect, true, 74948, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            LogImpl.e(str, buildMessage(str2), th, true);
        }
    }

    public static final void e(String str, String str2, Throwable th, boolean z) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74949, new Class[]{String.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LogImpl.e(str, buildMessage(str2), th, z);
        }
    }

    public static final void asha(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74951, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(str));
        }
    }

    public static void ptr(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74952, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.e(Util.d(""), buildMessage(str), true);
        }
    }

    public static final void free(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74950, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.e(Util.d(""), buildMessage(str), true);
        }
    }

    public static final void res(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74953, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.i(Util.d(""), buildMessage(str), true);
        }
    }

    public static final void resDebug(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74954, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(str));
        }
    }

    public static final void userProto(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74955, new Class[]{String.class}, Void.TYPE).isSupported) {
            LogImpl.d(Util.d(""), buildMessage(str));
        }
    }
}
