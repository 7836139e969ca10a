/*
 * Builds Android toasts with Toast.makeText and passes each new toast to ToastNmr1Fix.fix before
 * returning it. It accepts either text or a string resource as the message. Both methods first
 * offer the call to PatchProxy with their arguments; when it reports the call as supported, its
 * result is returned and no platform toast is built.
 */
package com.netease.gl.glbase.toast;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.common.toast.ToastNmr1Fix;

public class ToastCompat {
    /**
     * Static hook that both methods pass to PatchProxy; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Toast makeText(Context context, CharSequence text, int duration) {//修复NMR1
        ChangeQuickRedirect changeQuickRedirect = ToastCompat.changeQuickRedirect;
        Class[] clsArr = {Context.class, CharSequence.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 73854, clsArr, Toast.class);
        if (!result.isSupported) {
            Toast toast = Toast.makeText(context, text, duration);
            // The fix step runs on every toast returned by this path, so both overloads hand back
            // a toast that has gone through it.
            ToastNmr1Fix.fix(toast);
            return toast;
        }
        return (Toast) result.result;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        ChangeQuickRedirect changeQuickRedirect = ToastCompat.changeQuickRedirect;
        Class[] clsArr = {Context.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 73855, clsArr, Toast.class);
        if (!result.isSupported) {
            Toast toast = Toast.makeText(context, resId, duration);
            ToastNmr1Fix.fix(toast);
            return toast;
        }
        return (Toast) result.result;
    }

    /**
     * Package-private constructor, so code outside this package cannot create an instance and uses
     * only the static methods.
     */
    ToastCompat() {
    }
}
