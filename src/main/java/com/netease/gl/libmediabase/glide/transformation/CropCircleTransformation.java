package com.netease.gl.libmediabase.glide.transformation;

import android.content.Context;

/**
 * Crops an image to a circle (glide-transformations' transformation, made from a context as the
 * image loader's callers make it).
 */
public class CropCircleTransformation extends jp.wasabeef.glide.transformations.CropCircleTransformation {

    public CropCircleTransformation(Context context) {
        super();
    }
}
