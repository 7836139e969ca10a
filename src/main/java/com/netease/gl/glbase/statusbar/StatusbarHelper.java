package com.netease.gl.glbase.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar; a transparent colour lets the content draw under it. */
public final class StatusbarHelper {

    private StatusbarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, true);
    }

    /** A near-white fontColor gives dark icons and text, any other colour light ones. */
    public static void setStatusBarColor(Activity activity, int color, int fontColor) {
        boolean nearWhite = (fontColor >>> 24) >= 178.5d && ((fontColor >> 16) & 0xFF) >= 178.5d
                && ((fontColor >> 8) & 0xFF) >= 178.5d && (fontColor & 0xFF) >= 178.5d;
        setStatusBarColor(activity, color, !nearWhite);
    }

    /** lightText: light (white) icons and text, for dark colours; else dark ones. */
    public static void setStatusBarColor(Activity activity, int color, boolean lightText) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if ((color >>> 24) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        flags = lightText ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
