package com.netease.gl.libmediabase.glide.transformation;

import android.content.Context;

/**
 * Blurs an image by the given radius (glide-transformations' transformation, made from a context as
 * the image loader's callers make it).
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(Context context, int radius) {
        super(radius);
    }
}
