/*
 * Finds the name of the current process: on API level 28 and above it asks the framework directly,
 * and below that it finds a runtime object by reflection and calls a no-argument method on it.
 * Three lookups are tried in a fixed order. Each returns null on any failure, so the next one
 * runs. The process name falls back to an empty string when every lookup fails. Every method first
 * offers its call to the patch proxy and returns the proxy's result instead when it reports
 * isSupported.
 */
package com.netease.gl.glbase.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProcessUtil {
    /**
     * Read by every method's PatchProxy.proxy call; when the proxy reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the first non-null object from the static-field, static-method and Application-field
     * lookups, in that order, or null if all three fail. A later lookup runs only when the earlier
     * ones produced null.
     */
    private static Object getActivityThread(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74623, new Class[]{Context.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Object activityThread = getActivityThreadInActivityThreadStaticField();
        if (activityThread == null) {
            activityThread = getActivityThreadInActivityThreadStaticMethod();
        }
        if (activityThread == null) {
            activityThread = getActivityThreadInLoadedApkField(context);
        }
        return activityThread;
    }


    /**
     * Loads the class whose name Util.d yields and reads one of its declared fields. setAccessible
     * lets a non-public field be read, and get(null) works only because the field is static. Any
     * exception, such as a missing class or field, is printed and turns into null.
     */
    private static Object getActivityThreadInActivityThreadStaticField() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74624, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            Class<?> activityThreadClass = Class.forName(Util.d(""));
            Field activityThreadField = activityThreadClass.getDeclaredField(Util.d(""));
            activityThreadField.setAccessible(true);
            return activityThreadField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getMethod finds only public methods, inherited ones included, and invoke(null) needs the
     * method to be static; any failure is printed and yields null.
     */
    private static Object getActivityThreadInActivityThreadStaticMethod() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74625, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            Class<?> activityThreadClass = Class.forName(Util.d(""));
            Method method = activityThreadClass.getMethod(Util.d(""));
            return method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a field declared on Application itself from the given context, then a declared field
     * of whatever object that field holds. The context must be an Application instance, or
     * Field.get throws; a null intermediate value makes getClass throw. Both are caught and give
     * null.
     */
    private static Object getActivityThreadInLoadedApkField(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74626, new Class[]{Context.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            Field loadedApkField = Application.class.getDeclaredField(Util.d(""));
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(context);
            Field activityThreadField = loadedApk.getClass().getDeclaredField(Util.d(""));
            activityThreadField.setAccessible(true);
            return activityThreadField.get(loadedApk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public static String getProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74621, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Application.getProcessName is a static method added in API level 28, so this check keeps
        // older devices from calling it; those take the reflective path, which may return an empty
        // string.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return getProcessNameByReflect(context);
    }


    private static String getProcessNameByReflect(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74622, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays empty when no object is found or the call below throws, so callers get an empty
        // string rather than null on failure; a non-String return makes the cast throw
        // ClassCastException, which the catch also turns into this default.
        String processName = "";

        Object activityThread = getActivityThread(context);

        if (activityThread != null) {
            Method getProcessNameMethod = null;
            try {
                getProcessNameMethod = activityThread.getClass().getMethod(Util.d(""));
                getProcessNameMethod.setAccessible(true);
                processName = (String) getProcessNameMethod.invoke(activityThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

}
