/*
 * Static key-value reads and writes that all go to the common configuration object from
 * Sdks.serviceCacheSdk, fetched fresh on each call. Each accessor has a deprecated overload that
 * takes a Context, never uses it, and forwards to the overload without a Context. Getters pass the
 * caller's default down to the block accessor. The int, float and long getters also fall back to
 * that default when the block returns null. Writers return whatever putBlock returns.
 */
package com.netease.gl.service.base.util;

import android.content.Context;

import com.netease.gl.service.base.componnet.Sdks;

/**
 * package: com.netease.gl.service.base.util
 * <p>
 * 基于通用配置缓存的键值读写工具
 */

public class GlSharePreferencesUtil {


    @Deprecated
    public static String getString(Context context, String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return Sdks.serviceCacheSdk.getCommonConfig().getStringBlock(key, defaultValue);
    }

    @Deprecated
    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        // The default is boxed for the block accessor. A null result is replaced by defaultValue,
        // so the primitive return never unboxes null.
        Integer value = Sdks.serviceCacheSdk.getCommonConfig().getIntBlock(key, Integer.valueOf(defaultValue));
        return value != null ? value : defaultValue;
    }

    @Deprecated
    public static float getFloat(Context context, String key, Float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public static float getFloat(String key, Float defaultValue) {
        // Both f and defaultValue are unboxed to float here. If the block can return null,
        // defaultValue must not be null.
        Float f = Sdks.serviceCacheSdk.getCommonConfig().getFloatBlock(key, defaultValue);
        return f != null ? f : defaultValue;
    }

    @Deprecated
    public static long getLong(Context context, String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        Long value = Sdks.serviceCacheSdk.getCommonConfig().getLongBlock(key, Long.valueOf(defaultValue));
        return value != null ? value : defaultValue;
    }

    @Deprecated
    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        // Boolean.TRUE.equals turns a null result into false, so a null defaultValue gives false
        // instead of an unboxing error.
        return Boolean.TRUE.equals(Sdks.serviceCacheSdk.getCommonConfig().getBooleanBlock(key, defaultValue));
    }

    @Deprecated
    public static boolean putString(Context context, final String key, final String value) {
        return putString(key, value);
    }

    public static boolean putString(final String key, final String value) {
        return Sdks.serviceCacheSdk.getCommonConfig().putBlock(key, value);
    }

    @Deprecated
    public static boolean putInt(Context context, final String key, final int value) {
        return putInt(key, value);
    }

    public static boolean putInt(final String key, final int value) {
        // The primitive is autoboxed, which selects the matching putBlock overload. The same holds
        // for the float and long writers.
        return Sdks.serviceCacheSdk.getCommonConfig().putBlock(key, value);
    }

    @Deprecated
    public static boolean putFloat(Context context, final String key, final float value) {
        return putFloat(key, value);
    }

    public static boolean putFloat(final String key, final float value) {
        return Sdks.serviceCacheSdk.getCommonConfig().putBlock(key, value);
    }

    @Deprecated
    public static boolean putLong(Context context, final String key, final long value) {
        return putLong(key, value);
    }

    public static boolean putLong(final String key, final long value) {
        return Sdks.serviceCacheSdk.getCommonConfig().putBlock(key, value);
    }

    @Deprecated
    public static boolean putBoolean(Context context, final String key, final Boolean value) {
        return putBoolean(key, value);
    }

    public static boolean putBoolean(final String key, final Boolean value) {
        // The Boolean is handed over as is, so a null value reaches putBlock unchanged.
        return Sdks.serviceCacheSdk.getCommonConfig().putBlock(key, value);
    }
}
