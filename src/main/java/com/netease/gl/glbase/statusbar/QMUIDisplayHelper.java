package com.netease.gl.glbase.statusbar;

import android.content.Context;
import android.content.res.TypedArray;

import com.netease.gl.glbase.ui.util.DisplayUtil;

/** Heights of the system bars, for pages that lay themselves out under them. */
public final class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }

    /** The theme's action bar height (android:actionBarSize), 0 when the theme has none. */
    public static int getActionBarHeight(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }
}
