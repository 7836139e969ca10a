/*
 * Fetches colors, color state lists and drawables from a Context's resources through
 * ContextCompat, each behind the Robust patch hook. getColor falls back to white when the lookup
 * throws, and getDrawable falls back to null. The skin queries return fixed values: an empty skin
 * name, and true for the default skin.
 */
package com.netease.gl.glbase.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SkinUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastClick = 0;

    @ColorInt
    public static final int getColor(Context context, @ColorRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)},
                null, changeQuickRedirect, true, 74674, new Class[]{Context.class,
                        int.class}, int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        try {
            // A bad resource ID is logged under the class's simple name and Color.WHITE is
            // returned in place of the color.
            return ContextCompat.getColor(context, resId);
        } catch (Exception e) {
            Log.e(SkinUtils.class.getSimpleName(), e.getMessage());
            return Color.WHITE;
        }
    }

    public static final ColorStateList getColorStateList(Context context, @ColorRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)},
                null, changeQuickRedirect, true, 74675, new Class[]{Context.class,
                        int.class}, ColorStateList.class);
        if (result.isSupported) {
            return (ColorStateList) result.result;
        }
        // Unlike the other lookups there is no catch here, so exceptions from ContextCompat reach
        // the caller.
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Returns an empty name every time, with no patch check.
     */
    public static String getCurrentSkinName() {
        return "";
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)},
                null, changeQuickRedirect, true, 74676, new Class[]{Context.class,
                        int.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            // On failure the error is logged and null returned, so callers must handle a missing
            // drawable.
            Log.e(SkinUtils.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * Always reports the default skin, with no patch check.
     */
    public static final boolean isDefaultSkin() {
        return true;
    }
}
