package com.netease.epay.brick.dfs.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * System properties.
 */
public class RomUtil {

    /** The property's value, or defValue when it is not set or cannot be read. */
    public static String readSysProperty(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }
}
