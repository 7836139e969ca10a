/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.helper.compat;

import android.os.Build;

public class BuildCompat {

    /** Android 10 (Q) or later. */
    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
