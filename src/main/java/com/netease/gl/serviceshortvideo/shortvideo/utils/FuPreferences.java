/*
 * Typed save and load helpers that send every value through the store returned by
 * Sdks.serviceCacheSdk.getMedia4TakeConfig(), writing with putBlock and reading with a matching
 * get...Block call. Each method first calls PatchProxy.proxy and, when the result reports
 * isSupported, returns that result instead of running its own body. Apart from the shared
 * changeQuickRedirect field the class keeps no state, so its calls need no set order.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.component.Sdks;

public class FuPreferences {

    /**
     * Static hook handed to each PatchProxy.proxy call below, together with the arguments, their
     * declared types and a per-method number; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true once putBlock comes back without throwing; the store's own outcome is not
     * consulted, so true does not confirm the value was kept.
     */
    public static boolean putInt(Context context, String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Integer(value)}, null, changeQuickRedirect, true, 122156, new Class[]{Context.class, String.class, Integer.TYPE}, Boolean.TYPE);
        // A supported proxy result replaces the whole method: the store is not touched, and the
        // boxed result is unboxed and returned.
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4TakeConfig().putBlock(key, value);
        return true;
    }

    /**
     * Takes a boxed Boolean, so a null value reaches putBlock unchanged, and the proxy is told
     * Boolean.class rather than the primitive type.
     */
    public static boolean putBoolean(Context context, String key, Boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 122155, new Class[]{Context.class, String.class, Boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4TakeConfig().putBlock(key, value);
        return true;
    }

    public static boolean putLong(Context context, String key, long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Long(value)}, null, changeQuickRedirect, true, 122158, new Class[]{Context.class, String.class, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4TakeConfig().putBlock(key, value);
        return true;
    }

    public static boolean putString(Context context, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 122159, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4TakeConfig().putBlock(key, value);
        return true;
    }

    public static boolean putFloat(Context context, String key, float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Float(value)}, null, changeQuickRedirect, true, 122157, new Class[]{Context.class, String.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4TakeConfig().putBlock(key, value);
        return true;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 122161, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The default goes to the store as well, and a null answer from it falls back to
        // defaultValue below.
        Integer tmp = Sdks.serviceCacheSdk.getMedia4TakeConfig().getIntBlock(key, defaultValue);
        if (tmp != null) {
            return tmp.intValue();
        }
        return defaultValue;
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, null, changeQuickRedirect, true, 122163, new Class[]{Context.class, String.class, Boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only a stored Boolean.TRUE yields true; a null from getBooleanBlock gives false even
        // when defValue is TRUE, so defValue counts only through what the store does with it.
        return Boolean.TRUE.equals(Sdks.serviceCacheSdk.getMedia4TakeConfig().getBooleanBlock(key, defValue));
    }

    public static long getLong(Context context, String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 122164, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Long tmp = Sdks.serviceCacheSdk.getMedia4TakeConfig().getLongBlock(key, defaultValue);
        if (tmp != null) {
            return tmp.longValue();
        }
        return defaultValue;
    }

    public static String getString(Context context, String key, String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, null, changeQuickRedirect, true, 122160, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // There is no null check here, so whatever the store returns, null included, reaches the
        // caller.
        return Sdks.serviceCacheSdk.getMedia4TakeConfig().getStringBlock(key, defValue);
    }

    public static float getFloat(Context context, String key, Float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, 122162, new Class[]{Context.class, String.class, Float.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Float tmp = Sdks.serviceCacheSdk.getMedia4TakeConfig().getFloatBlock(key, defaultValue);
        // Fallback chain: stored value, then defaultValue, then 0.0f. Example: store returns null
        // and defaultValue is 1.5f gives 1.5f; both null gives 0.0f.
        return tmp != null ? tmp.floatValue() : defaultValue != null ? defaultValue.floatValue() : 0.0f;
    }
}
