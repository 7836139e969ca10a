/*
 * Null-safe wrappers around View position queries that allocate and return a new Rect or
 * two-element array, or null for a null view; getScreenY reduces the on-screen location to its Y
 * value.
 */
package com.netease.gl.lottie.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    public static Rect getGlobalVisibleRect(View view) {
        if (view == null) return null;
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    public static Rect getLocalVisibleRect(View view) {
        if (view == null) return null;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect;
    }

    public static int[] getLocationInWindow(View view) {
        if (view == null) return null;
        int[] outLocation = new int[2];
        view.getLocationInWindow(outLocation);
        return outLocation;
    }

    public static int[] getLocationOnScreen(View view) {
        if (view == null) return null;
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        return outLocation;
    }

    /**
     * Gives the top edge's Y on screen in pixels, or -1 for a null view.
     */
    public static int getScreenY(View view) {
        int[] location = getLocationOnScreen(view);
        return location != null && location.length >= 2 ? location[1] : -1;
    }

}
