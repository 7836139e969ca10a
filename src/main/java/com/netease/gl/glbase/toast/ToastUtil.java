/*
 * Static helpers that let callers on any thread ask for a toast. Each public show method either
 * first offers the call to PatchProxy or delegates to one that does. The calls end in one of two
 * three-argument showToast overloads, one for a resource id and one for text. Those overloads post
 * a runnable to a shared main-looper Handler, and the runnable builds the toast with GLToast and
 * shows it on the main thread. makeToast instead returns an unshown toast from ToastCompat.
 * showToastWithColdTime drops repeat requests, using the shared static field time.
 */
package com.netease.gl.glbase.toast;


import com.netease.gl.glbase.common.toast.GLToast;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class ToastUtil {
    private static final String TAG = "ToastUtil";
    /**
     * Static hook passed to every PatchProxy call below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock milliseconds of the last request that showToastWithColdTime let through; it
     * starts at 0, so the first such call passes the gate.
     */
    private static long time;
    /**
     * Main-looper Handler shared by all posting methods, created lazily by getHandler.
     */
    private static Handler handler;

    public ToastUtil() {
    }

    public static Toast makeToast(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, (Object) null, changeQuickRedirect, true, 73857, clsArr, Toast.class);
        if (!result.isSupported) {
            // Nothing is posted here, so the toast is built on the caller's thread and the caller
            // decides when to show it.
            return ToastCompat.makeText(context, content, Toast.LENGTH_SHORT);
        }
        return (Toast) result.result;
    }
    /**
     * Builds the Handler from the first caller's Context and reuses it afterwards, which works
     * because an app process has a single main Looper. A null context throws here, and the posting
     * callers catch that.
     */
    private static Handler getHandler(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,73864,new Class[]{Context.class},Handler.class);
        if(result.isSupported)
        {
            return (Handler) result.result;
        }
        if(handler==null){
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }

    public static void showLongToast(Context context, int resId) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object) null, changeQuickRedirect, true, 73859, clsArr, Void.TYPE).isSupported) {
            // Duration 1 is the value of Toast.LENGTH_LONG.
            showToast(context, resId, 1);
        }
    }

    public static void showLongToast(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        if (!PatchProxy.proxy(new Object[]{context, content}, (Object) null, changeQuickRedirect, true, 73862, clsArr, Void.TYPE).isSupported) {
            showToast(context, content, 1);
        }
    }

    public static void showSingleLongToast(Context context, int resId) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object) null, changeQuickRedirect, true, 73867, clsArr, Void.TYPE).isSupported) {
            // Follows the same path with the same duration as showLongToast(Context, int).
            showToast(context, resId, 1);
        }
    }

    public static void showSingleLongToast(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        if (!PatchProxy.proxy(new Object[]{context, content}, (Object) null, changeQuickRedirect, true, 73868, clsArr, Void.TYPE).isSupported) {
            showToast(context, content, 1);
        }
    }

    public static void showSingleToast(Context context, int resId) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object) null, changeQuickRedirect, true, 73865, clsArr, Void.TYPE).isSupported) {
            // Duration 0 is the value of Toast.LENGTH_SHORT, the same value showToast(Context,
            // int) passes.
            showToast(context, resId, 0);
        }
    }

    public static void showSingleToast(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        if (!PatchProxy.proxy(new Object[]{context, content}, (Object) null, changeQuickRedirect, true, 73866, clsArr, Void.TYPE).isSupported) {
            showToast(context, content, 0);
        }
    }

    public static void showToast(Context context, int resId) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object) null, changeQuickRedirect, true, 73858, clsArr, Void.TYPE).isSupported) {
            showToast(context, resId, 0);
        }
    }

    public static void showToast(Context context, int resId, int duration) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, (Object) null, changeQuickRedirect, true, 73860, clsArr, Void.TYPE).isSupported) {

            try {
                // Posting means the toast is built and shown later on the main thread, so this
                // method returns before the toast appears. Any failure inside the runnable is
                // handled there, not here.
                getHandler(context).post(()->showToastInternal(context,resId,duration));
            } catch (Exception e) {
                Log.e(Util.d(""),Util.d(""),e);
                return;
            }
        }
    }

    private static void showToastInternal(Context context, int resId, int duration) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, Integer.TYPE, Integer.TYPE};
        if (PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, (Object) null, changeQuickRedirect, true, 73870, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Runs on the main thread from the posted runnable. An exception from building or
            // showing the toast is printed and dropped, so it does not escape into the Handler
            // loop.
            GLToast.makeText(context, resId, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /** The same as {@link #showToast(Context, String)}. */
    public static void show(Context context, String content) {
        showToast(context, content);
    }

    /** The same as {@link #showToast(Context, int)}. */
    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToast(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        if (!PatchProxy.proxy(new Object[]{context, content}, (Object) null, changeQuickRedirect, true, 73861, clsArr, Void.TYPE).isSupported) {
            showToast(context, content, 0);
        }
    }

    public static void showToast(Context context, String content, int duration) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, String.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, content, new Integer(duration)}, (Object) null, changeQuickRedirect, true, 73863, clsArr, Void.TYPE).isSupported) {
            try {
                // Same posting scheme as the resource-id overload, but failures here are printed
                // as a stack trace instead of logged.
                getHandler(context).post(()->showTextToastInternal(context,content,duration));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    private static void showTextToastInternal(Context context, String content, int duration) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, String.class, Integer.TYPE};
        if (PatchProxy.proxy(new Object[]{context, content, new Integer(duration)}, (Object) null, changeQuickRedirect, true, 73869, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Text counterpart of showToastInternal: exceptions are printed and swallowed so the
            // main thread keeps running.
            GLToast.makeText(context, content, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public static void showToastWithColdTime(Context context, String content, int coldTime) {
        ChangeQuickRedirect changeQuickRedirect = ToastUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, String.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{context, content, new Integer(coldTime)}, (Object) null, changeQuickRedirect, true, 73856, clsArr, Void.TYPE).isSupported) {
            long current = System.currentTimeMillis();
            // Lets the text through only when more than coldTime ms have passed since the last
            // accepted call. With coldTime 2000 and time 10000, a call at 11500 is dropped because
            // 1500 is not above 2000, and a call at 12100 shows. A coldTime of 0 lets every call
            // through except a repeat in the same millisecond, and a negative one lets every call
            // through.
            if (current - time > (long) coldTime) {
                showToast(context, content);
                // The stamp is taken after showToast returns, and that call only posts the toast,
                // so the window starts when the request is queued. Dropped calls leave the stamp
                // unchanged.
                time = System.currentTimeMillis();
            }
        }
    }
}
