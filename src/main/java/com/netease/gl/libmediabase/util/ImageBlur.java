package com.netease.gl.libmediabase.util;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Blurs bitmaps in memory (the stack blur of glide-transformations).
 */
public class ImageBlur {

    /**
     * @param canReuseInBitmap whether the blur may be written into {@code bitmap} itself
     * @return the blurred bitmap, or null when the radius is below 1
     */
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        return FastBlur.blur(bitmap, radius, canReuseInBitmap);
    }
}
