package com.netease.gl.glbase.statusbar;

import android.os.Build;

import java.util.Locale;

/** Device makers and models that need their own handling of the status bar and popups. */
public final class QMUIDeviceHelper {

    private QMUIDeviceHelper() {
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static boolean isMIUI() {
        return RomCheck.isMiui();
    }

    public static boolean isMeizu() {
        return lower(Build.MANUFACTURER).contains("meizu") || lower(Build.DISPLAY).contains("flyme");
    }

    /** Samsung Galaxy Note 9 (SM-N9600). */
    public static boolean isSMN9600() {
        return lower(Build.MODEL).contains("sm-n9600");
    }

    /** MIUI is told by its version property. */
    static final class RomCheck {
        static boolean isMiui() {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Object v = clazz.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
                return v != null && !v.toString().isEmpty();
            } catch (Exception e) {
                return false;
            }
        }
    }
}
