/*
 * Detects MIUI and Flyme ROMs by reading system properties through reflection on the hidden
 * android.os.SystemProperties.get. Every check goes through getSystemProperty, which falls back to
 * the given default when reflection fails.
 */
package com.netease.epay.sdk.base.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class OSUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";


    private static String getFlymeOSFlag() {
        return getSystemProperty("ro.build.display.id", "");
    }

    public static String getMIUIVersion() {
        return isMIUI() ? getSystemProperty(KEY_MIUI_VERSION_NAME, "") : "";
    }


    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The method is static, so the receiver passed to invoke is ignored. On any exception
            // the caller's default is returned after reporting.
            value = (String) get.invoke(c, propName, defaultValue);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01C7");
        }
        return value;
    }


    public static boolean isFlymeOS() {
        // Case-insensitive, so a display id that contains "Flyme" in any casing matches.
        return getFlymeOSFlag().toLowerCase().contains("flyme");
    }


    public static boolean isMIUI() {
        String systemProperty = getSystemProperty(KEY_MIUI_VERSION_NAME, "");
        return !TextUtils.isEmpty(systemProperty);
    }

    /**
     * Defaults to true, so non-MIUI devices and unparsable version names both count as "8 or
     * later".
     */
    public static boolean isMIUI8Later() {
        boolean result = true;
        String mnString = getMIUIVersion();
        if (!mnString.isEmpty()) {
            try {
                // Drops the first character of the version name and compares the rest numerically:
                // "V8" gives 8 and returns false, while "V12" gives 12 and stays true. The one
                // literal suffix shown is excluded before parsing.
                if (!"reUOK".equals(mnString.substring(1)) && Integer.valueOf(mnString.substring(1)) <= 8) {
                    result = false;
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP01C3");
            }
        }
        return result;

    }


}
