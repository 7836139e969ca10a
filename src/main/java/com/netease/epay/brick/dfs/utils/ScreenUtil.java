package com.netease.epay.brick.dfs.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and density, in pixels.
 */
public class ScreenUtil {

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
