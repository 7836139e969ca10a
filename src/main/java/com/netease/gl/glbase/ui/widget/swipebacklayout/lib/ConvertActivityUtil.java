/*
 * Static helpers that call non-public Activity methods through reflection to change an Activity's
 * translucent state, with the method and nested-class names supplied by Util.d.
 * convertActivityToTranslucent always goes through the variant that passes a listener and the
 * Activity's current ActivityOptions. convertActivityToTranslucentBeforeL passes only a listener,
 * and convertActivityFromTranslucent invokes a method with no arguments. Each helper catches any
 * Throwable, so a failed lookup or call leaves the Activity as it was rather than throwing to the
 * caller.
 */
package com.netease.gl.glbase.ui.widget.swipebacklayout.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;

/**
 * 将{@link Activity} 透明化的辅助类
 */
public class ConvertActivityUtil {
    /**
     * Robust hot-patch hook that PatchProxy.proxy checks at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only static helpers exist, so instances are not allowed.
     */
    private ConvertActivityUtil() {
    }

    /**
     * Changes the {@link Activity}'s translucent status
     *
     * @param activity The Activity
     */
    @SuppressLint("PrivateApi")
    public static void convertActivityFromTranslucent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74266, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod(Util.d(""));
            // setAccessible is needed because a declared, non-public method cannot be invoked
            // otherwise.
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }


    /**
     * Convert {@link Activity} to translucent status
     *
     * @param activity The Activity
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74267, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener-plus-options variant is the only path this public entry takes.
        convertActivityToTranslucentAfterL(activity);
    }


    @SuppressLint("PrivateApi")
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        // 同一字符串既作反射的方法名，也作日志 tag
        String methodName = Util.d("");
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74269, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The Activity's current options object is fetched first so it can be handed back
            // unchanged to the conversion call.
            Method getActivityOptions = Activity.class.getDeclaredMethod(Util.d(""));
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Scans Activity's nested classes by simple name, and the last one that matches is the
            // one used.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains(Util.d(""))) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // The method is looked up by the exact two-parameter signature (listener class,
            // ActivityOptions).
            Method convertToTranslucent = Activity.class.getDeclaredMethod(methodName, translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // A null listener is passed, so no conversion callback is registered.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            // Failures are logged with the method name as the tag, not rethrown.
            Log.e(methodName, t.toString());
        }
    }

    @SuppressLint("PrivateApi")
    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        // 同一字符串既作反射的方法名，也作日志 tag
        String methodName = Util.d("");
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74268, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains(Util.d(""))) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // This variant looks up the single-parameter form that takes only the listener class.
            Method convertToTranslucent = Activity.class.getDeclaredMethod(methodName, translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // Wrapping null in an array passes null as the one argument; a bare null would be read
            // as an empty argument list.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
            Log.e(methodName, t.toString());
        }
    }
}
