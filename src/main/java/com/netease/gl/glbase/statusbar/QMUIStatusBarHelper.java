package com.netease.gl.glbase.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Status bar text colour: light mode shows dark icons and text (for light backgrounds), dark mode light
 * ones. Both answer whether the window took the change.
 */
public final class QMUIStatusBarHelper {

    private QMUIStatusBarHelper() {
    }

    /** Dark icons and text on the status bar. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightStatusBar(activity, true);
    }

    /** Light icons and text on the status bar. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightStatusBar(activity, false);
    }

    /** Whether the status bar text colour can only stay as the system sets it (never on API 23+). */
    public static boolean isStatusBarTypeDefault() {
        return false;
    }

    private static boolean setLightStatusBar(Activity activity, boolean light) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /** Whether the window can be laid out under the status bar (API 19 and later). */
    public static boolean isFullScreenSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }
}
