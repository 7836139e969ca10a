/*
 * Static typed getters and setters that read and write key/value entries in the media edit config
 * block of the shared cache SDK. Every method first hands its arguments to PatchProxy.proxy
 * together with the static changeQuickRedirect, and when the returned result reports isSupported
 * it returns that result and skips its own body. Otherwise getters call the matching get*Block on
 * Sdks.serviceCacheSdk.getMedia4EditConfig() with the caller's default, and setters call putBlock
 * and report true. The class holds no state of its own beyond that redirect field.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.component.Sdks;

public class VideoEditFuPreferences {
    /**
     * Static hook read into a local at the start of every method and passed to PatchProxy.proxy,
     * which decides whether a replacement result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getString(Context context, String key, String defaultValue) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The parameter types must line up one for one with the argument array, and the last proxy
        // argument gives the return type, so that the proxy call describes the exact method
        // signature.
        Class[] clsArr = {Context.class, String.class, String.class};
        // These static methods pass a null receiver with the flag true, while the instance methods
        // in the helper classes pass this with false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, null, changeQuickRedirect2, true, 122254, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The store's result is returned as is, so whatever it yields for a missing key reaches
        // the caller without a null check here.
        return Sdks.serviceCacheSdk.getMedia4EditConfig().getStringBlock(key, defaultValue);
    }

    public static int getInt(Context context, String key, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Integer.TYPE};
        // The primitive is boxed to fit the Object array, while the type array still declares
        // Integer.TYPE so the signature reads as a primitive int.
        Object[] objArr = {context, key, new Integer(i)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 122255, clsArr, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Integer intBlock = Sdks.serviceCacheSdk.getMedia4EditConfig().getIntBlock(key, i);
        // A null from the store falls back to the caller's default, so for example a missing key
        // with default 5 returns 5.
        return intBlock != null ? intBlock.intValue() : i;
    }

    public static float getFloat(Context context, String key, Float f) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The parameter type is the wrapper Float.class because the default is taken as a Float,
        // while the declared return type is the primitive.
        Class[] clsArr = {Context.class, String.class, Float.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, f}, null, changeQuickRedirect2, true, 122256, clsArr, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Float floatBlock = Sdks.serviceCacheSdk.getMedia4EditConfig().getFloatBlock(key, f);
        // When the store returns null the default is unboxed, so the caller's Float must be
        // non-null in that case.
        return floatBlock != null ? floatBlock.floatValue() : f.floatValue();
    }

    public static boolean getBoolean(Context context, String key, Boolean bool) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, bool}, null, changeQuickRedirect2, true, 122257, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only an exact Boolean.TRUE yields true, so a null or FALSE from the store gives false
        // whatever default was passed; for example, default TRUE with a missing entry that comes
        // back null returns false.
        return Boolean.TRUE.equals(Sdks.serviceCacheSdk.getMedia4EditConfig().getBooleanBlock(key, bool));
    }

    public static long getLong(Context context, String key, long j) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Long.TYPE};
        Object[] objArr = {context, key, new Long(j)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 122258, clsArr, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Long longBlock = Sdks.serviceCacheSdk.getMedia4EditConfig().getLongBlock(key, j);
        // Same null fallback as getInt, returning the caller's long default.
        return longBlock != null ? longBlock.longValue() : j;
    }

    public static boolean putString(Context context, String key, String value) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect2, true, 122253, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The unpatched path reports true unconditionally, so the return value does not reflect
        // whether the write was stored.
        Sdks.serviceCacheSdk.getMedia4EditConfig().putBlock(key, value);
        return true;
    }

    public static boolean putInt(Context context, String key, int value) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Integer.TYPE};
        Object[] objArr = {context, key, new Integer(value)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 122250, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4EditConfig().putBlock(key, value);
        return true;
    }

    public static boolean putFloat(Context context, String key, float value) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Float.TYPE};
        Object[] objArr = {context, key, new Float(value)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 122251, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4EditConfig().putBlock(key, value);
        return true;
    }

    public static boolean putLong(Context context, String key, long value) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Long.TYPE};
        Object[] objArr = {context, key, new Long(value)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 122252, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getMedia4EditConfig().putBlock(key, value);
        return true;
    }

    public static boolean putBoolean(Context context, String key, Boolean bool) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, bool}, null, changeQuickRedirect2, true, 122249, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The Boolean is handed to putBlock as is, including a null.
        Sdks.serviceCacheSdk.getMedia4EditConfig().putBlock(key, bool);
        return true;
    }
}
