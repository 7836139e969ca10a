/*
 * Holds a single static Drawable shared by all callers. setDrawable replaces it, and getDrawable
 * returns the latest value or null.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 启动图片预览应用动画缓存
 */

public class ImageAnimCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    static private Drawable sDrawable;

    static public Drawable getDrawable() {
        return sDrawable;
    }

    static public void setDrawable(Context context, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{context, drawable}, null, changeQuickRedirect, true, 116408, new Class[]{Context.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only a drawable with positive intrinsic width and height is kept. Null, or a drawable
        // reporting -1 or 0 for either size, clears the field, so readers see null rather than an
        // unsized image.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            sDrawable = drawable;
        } else {
            sDrawable = null;
        }
    }

}
