package com.netease.gl.glbase.util;

import android.os.Build;

import java.util.Locale;

/** Which maker's system the phone runs. */
public final class RomUtil {

    private RomUtil() {
    }

    private static String maker() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean isMiui() {
        return DeviceUtils.isMiui();
    }

    public static boolean isFlyme() {
        return maker().contains("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"));
    }

    public static boolean isOppo() {
        String m = maker();
        return m.contains("oppo") || m.contains("realme") || m.contains("oneplus");
    }

    public static boolean isVivo() {
        return maker().contains("vivo");
    }

    public static boolean isSamSung() {
        return maker().contains("samsung");
    }

    /** Android 6.0 or later. */
    public static boolean isM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
