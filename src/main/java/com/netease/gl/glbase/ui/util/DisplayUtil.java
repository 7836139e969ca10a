package com.netease.gl.glbase.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/** Unit conversions (dp, sp, px) and the sizes of the window, the screen and the status bar. */
public final class DisplayUtil {

    private static float sDensity;
    private static float sScaledDensity;

    private DisplayUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }

    private static float density(Context context) {
        return sDensity > 0 ? sDensity : metrics(context).density;
    }

    private static float scaledDensity(Context context) {
        return sScaledDensity > 0 ? sScaledDensity : metrics(context).scaledDensity;
    }

    /** Keeps the system's density and font scale for the conversions, whatever a screen later sets. */
    public static void setCustomDensity(Context context) {
        DisplayMetrics dm = metrics(context);
        sDensity = dm.density;
        sScaledDensity = dm.scaledDensity;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** dp to px by the system's density, for callers with no context at hand. */
    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(null, dp);
    }

    public static float dp(Context context, float dp) {
        return dip2pxFloat(context, dp);
    }

    public static float dip2pxFloat(Context context, float dp) {
        return dp * density(context);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dip2pxFloat(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * scaledDensity(context) + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / scaledDensity(context) + 0.5f);
    }

    /** Width of the app's window (what the resources report). */
    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics dm = metrics(context);
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    /** Width of the whole screen, system bars included. */
    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dip2px(context, 24f);
    }
}
