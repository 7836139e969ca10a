/*
 * Static typed getters and setters over the media config store reached through
 * Sdks.serviceCacheSdk. Getters call the store's blocking get methods with the caller's default
 * and fall back to that default when the store returns null. Setters hand the value to putBlock
 * and report true. The Context argument reaches only PatchProxy and is never read by the unpatched
 * paths.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.component.Sdks;

public class ShortVideoPreferences {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortVideoPreferences() {
    }

    /**
     * A null from the store means defValue is returned. For example, with no stored entry and a
     * null result, a call with defValue 5 returns 5.
     */
    public static int getInt(Context context, String key, int defValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(defValue)}, (Object)null, redirect, true, 122213, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            Integer value = Sdks.serviceCacheSdk.getMediaConfig().getIntBlock(key, defValue);
            if(value != null) {
                defValue = value.intValue();
            }

            return defValue;
        }
    }

    /**
     * defValue is a boxed Float. If the store returns null and defValue is also null, unboxing on
     * return throws NullPointerException, so callers need a non-null default.
     */
    public static float getFloat(Context context, String key, Float defValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, (Object)null, redirect, true, 122214, new Class[]{Context.class, String.class, Float.class}, Float.TYPE);
        if(result.isSupported) {
            return ((Float)result.result).floatValue();
        } else {
            Float value = Sdks.serviceCacheSdk.getMediaConfig().getFloatBlock(key, defValue);
            if(value != null) {
                defValue = value;
            }

            return defValue;
        }
    }

    /**
     * Only Boolean.TRUE counts as true. A null from the store gives false even when bool is TRUE,
     * for example getBoolean(ctx, key, TRUE) with a null result returns false.
     */
    public static boolean getBoolean(Context context, String key, Boolean bool) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, bool}, (Object)null, redirect, true, 122215, new Class[]{Context.class, String.class, Boolean.class}, Boolean.TYPE);
        return result.isSupported?((Boolean)result.result).booleanValue():Boolean.TRUE.equals(Sdks.serviceCacheSdk.getMediaConfig().getBooleanBlock(key, bool));
    }

    /**
     * Same null fallback as getInt: a stored value replaces defValue, and a null keeps it.
     */
    public static long getLong(Context context, String key, long defValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Long.valueOf(defValue)}, (Object)null, redirect, true, 122216, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if(result.isSupported) {
            return ((Long)result.result).longValue();
        } else {
            Long value = Sdks.serviceCacheSdk.getMediaConfig().getLongBlock(key, defValue);
            if(value != null) {
                defValue = value.longValue();
            }

            return defValue;
        }
    }

    /**
     * The store's result is returned as-is with no fallback here, so it may be null.
     */
    public static String getString(Context context, String key, String defValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, (Object)null, redirect, true, 122212, new Class[]{Context.class, String.class, String.class}, String.class);
        return result.isSupported?(String)result.result:Sdks.serviceCacheSdk.getMediaConfig().getStringBlock(key, defValue);
    }

    /**
     * Always reports true after putBlock returns; a failed write can only show up as an exception
     * from putBlock.
     */
    public static boolean putInt(Context context, String key, int value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(value)}, (Object)null, redirect, true, 122208, new Class[]{Context.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMediaConfig().putBlock(key, value);
        return true;
    }

    /**
     * The float is boxed only to fit the patch arguments; putBlock receives the primitive value.
     */
    public static boolean putFloat(Context context, String key, float value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Float(value)}, (Object)null, redirect, true, 122209, new Class[]{Context.class, String.class, Float.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMediaConfig().putBlock(key, value);
        return true;
    }

    /**
     * A null Boolean is passed through to putBlock unchanged.
     */
    public static boolean putBoolean(Context context, String key, Boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, redirect, true, 122207, new Class[]{Context.class, String.class, Boolean.class}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMediaConfig().putBlock(key, value);
        return true;
    }

    /**
     * Same pattern as putInt: the value is handed to putBlock and true is returned.
     */
    public static boolean putLong(Context context, String key, long value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Long(value)}, (Object)null, redirect, true, 122210, new Class[]{Context.class, String.class, Long.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMediaConfig().putBlock(key, value);
        return true;
    }

    /**
     * A null string is passed through to putBlock unchanged.
     */
    public static boolean putString(Context context, String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, redirect, true, 122211, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMediaConfig().putBlock(key, value);
        return true;
    }
}
