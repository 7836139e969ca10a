/*
 * Both methods answer a yes/no question by trying to load a class through the given context's
 * class loader. They return true if loading succeeds, false if any Exception is thrown, and the
 * patch result when Robust's PatchProxy handles the call.
 */
package com.netease.gl.plugin.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class PluginChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPlugin(Context context) {
        // These are static methods, so null is passed as the target and the static flag is true.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 80757, new Class[]{Context.class}, Boolean.TYPE);
        if (!patch.isSupported) {
            try {
                // A null context raises a NullPointerException here, which the catch of Exception
                // turns into false. Errors such as NoClassDefFoundError are not Exceptions and
                // propagate to the caller.
                context.getClassLoader().loadClass(Util.d(""));
                return true;
            } catch (ClassNotFoundException ignore) {
            } catch (Exception ignore) {
            }
            return false;
        }
        return ((Boolean) patch.result).booleanValue();
    }

    public static boolean isPluginManager(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 80758, new Class[]{Context.class}, Boolean.TYPE);
        if (!patch.isSupported) {
            try {
                // Same check as isPlugin, but with the class name produced by this call.
                context.getClassLoader().loadClass(Util.d(""));
                return true;
            } catch (ClassNotFoundException ignore) {
            } catch (Exception ignore) {
            }
            return false;
        }
        return ((Boolean) patch.result).booleanValue();
    }
}
