package com.netease.gl.glidentify.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The identify pages' status bar helper: text colour through the app's helper, plus a translucent
 * status bar that the page draws under.
 */
public class QMUIStatusBarHelper {

    public static boolean isStatusBarTypeDefault() {
        return com.netease.gl.glbase.statusbar.QMUIStatusBarHelper.isStatusBarTypeDefault();
    }

    public static boolean setStatusBarLightMode(Activity activity) {
        return com.netease.gl.glbase.statusbar.QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    public static boolean setStatusBarDarkMode(Activity activity) {
        return com.netease.gl.glbase.statusbar.QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /** Whether the status bar colour can be set directly (API 23 and later). */
    public static boolean supportTransclentStatusBar6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Lays the page out under a transparent status bar. */
    public static void translucent(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
