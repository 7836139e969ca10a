/*
 * Shows toasts from any thread by posting work to a Handler on the main looper. On devices whose
 * brand or manufacturer matches the string checked in isMIUI, each message gets a fresh GLToast;
 * elsewhere one shared GLToast is reused. Public overloads funnel into the two three-argument
 * showToast methods, passing duration 0 for short and 1 for long, the values of Toast.LENGTH_SHORT
 * and Toast.LENGTH_LONG. The showSingle variants cancel the shared toast first, and
 * showToastWithColdTime throttles by a last-accepted timestamp. Every method first asks PatchProxy
 * and skips its own body when the proxy reports the call as supported.
 */
package com.netease.gl.glidentify.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

public class ToastUtil {
    private static final String TAG = "ToastUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getHandler and then reused for every post, so all toast work runs on the
     * main looper's thread.
     */
    private static Handler handler;
    /**
     * Milliseconds of the last accepted call to showToastWithColdTime. It starts at 0, so the
     * first throttled call passes for any int coldTime, because the epoch-millisecond clock is far
     * beyond the int range.
     */
    private static long time;
    /**
     * The one GLToast reused by showCommonToast and cancelled by the showSingle methods. The MIUI
     * path never stores its toasts here, so those cancel calls do not reach them.
     */
    private static GLToast toast;

    /**
     * Only the first caller's context is used; once the handler exists, later contexts are
     * ignored. A null context on that first call throws NullPointerException, which both showToast
     * callers catch.
     */
    private static Handler getHandler(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 76006, new Class[]{Context.class}, Handler.class);
        if (patch.isSupported) {
            return (Handler) patch.result;
        }
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }

    /**
     * Compares Build's brand and manufacturer, ignoring case, against the string returned by
     * Util.d; a match on either is enough. It runs inside every posted Runnable, so the path is
     * chosen per message.
     */
    public static boolean isMIUI() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 76011, new Class[0], Boolean.TYPE);
        if (patch.isSupported) {
            return ((Boolean) patch.result).booleanValue();
        }
        String brand = Build.BRAND;
        String targetBrand = Util.d("");
        return targetBrand.equalsIgnoreCase(brand) || targetBrand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Builds a toast through ToastCompat with duration 0 but does not show it, so the caller must
     * call show. It bypasses the handler and the shared GLToast.
     */
    public static Toast makeToast(Context context, String text) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 75995, new Class[]{Context.class, String.class}, Toast.class);
        return patch.isSupported ? (Toast) patch.result : ToastCompat.makeText(context, text, 0);
    }

    /**
     * Runs on the main looper via the posted Runnable. If a shared toast exists, its text and
     * duration are overwritten and it is shown again, so a rapid series of messages replaces the
     * visible text rather than queuing new toasts. Otherwise the first toast is created with this
     * context and kept for all later calls.
     */
    private static void showCommonToast(Context context, int resId, int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 75999, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.setText(resId);
            toast.setDuration(duration);
        } else {
            toast = GLToast.makeText(context, resId, duration);
        }
        toast.show();
    }

    /**
     * Same reuse logic as the resource-id version, keyed on a String. Both write the same toast
     * field, so a text message can replace a resource-id message.
     */
    private static void showCommonToast(Context context, String text, int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 76004, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.setText(text);
            toast.setDuration(duration);
        } else {
            toast = GLToast.makeText(context, text, duration);
        }
        toast.show();
    }

    public static void showLongToast(Context context, int resId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 75997, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        showToast(context, resId, 1);
    }

    public static void showLongToast(Context context, String text) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 76002, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        showToast(context, text, 1);
    }

    /**
     * Creates and shows a new GLToast for each message instead of reusing the shared one, and
     * leaves the toast field untouched.
     */
    private static void showMIUIToast(Context context, int resId, int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 76000, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast.makeText(context, resId, duration).show();
    }

    private static void showMIUIToast(Context context, String text, int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 76005, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast.makeText(context, text, duration).show();
    }

    /**
     * Cancels the shared toast on the caller's thread at once, then posts the long toast, so the
     * cancel call is made before the new message reaches the main looper.
     */
    public static void showSingleLongToast(Context context, int resId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 76009, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.cancel();
        }
        showToast(context, resId, 1);
    }

    public static void showSingleLongToast(Context context, String text) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 76010, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.cancel();
        }
        showToast(context, text, 1);
    }

    /**
     * Same as showSingleLongToast but with duration 0. On the common path, the posted work then
     * reuses the cancelled toast object after resetting its text and duration.
     */
    public static void showSingleToast(Context context, int resId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 76007, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.cancel();
        }
        showToast(context, resId, 0);
    }

    public static void showSingleToast(Context context, String text) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 76008, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        GLToast currentToast = toast;
        if (currentToast != null) {
            currentToast.cancel();
        }
        showToast(context, text, 0);
    }

    public static void showToast(Context context, int resId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 75996, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        showToast(context, resId, 0);
    }

    /**
     * Entry point for resource-id toasts. It posts the work to the main looper so callers on any
     * thread can use it, and it picks the MIUI or common path inside the Runnable, not at call
     * time.
     */
    public static void showToast(final Context context, final int resId, final int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 75998, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            getHandler(context).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76016, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // An Exception from building or showing the toast is caught here and printed,
                    // so it does not propagate out of the handler's dispatch.
                    try {
                        if (ToastUtil.isMIUI()) {
                            showMIUIToast(context, resId, duration);
                        } else {
                            showCommonToast(context, resId, duration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(Util.d(""), Util.d(""), e);
        }
    }

    public static void showToast(Context context, String text) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 76001, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        showToast(context, text, 0);
    }

    /**
     * String counterpart of the resource-id showToast, with the same posting and path selection.
     * Failures before posting are printed instead of logged through DLog.
     */
    public static void showToast(final Context context, final String text, final int duration) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 76003, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            getHandler(context).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76017, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (ToastUtil.isMIUI()) {
                            showMIUIToast(context, text, duration);
                        } else {
                            showCommonToast(context, text, duration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows text only when more than coldTime milliseconds have passed since the last accepted
     * call; skipped calls leave time unchanged. Example: with coldTime 2000 and a call accepted at
     * 10000, a call at 11500 gives 1500 and is dropped, while one at 12500 gives 2500 and is
     * shown.
     */
    public static void showToastWithColdTime(Context context, String text, int coldTime) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, text, new Integer(coldTime)}, null, changeQuickRedirect, true, 75994, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        if (System.currentTimeMillis() - time > coldTime) {
            showToast(context, text);
            // The timestamp is taken after showToast only posts the work, so it marks when the
            // toast was queued, not when it appears on screen.
            time = System.currentTimeMillis();
        }
    }
}
