/*
 * Subclasses CropImageView so that getBitmap returns the bitmap of the current drawable when that
 * drawable is a BitmapDrawable, and null otherwise.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class GlideCropImageView extends CropImageView {
    public GlideCropImageView(Context context) {
        super(context);
    }

    public GlideCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap;
        try {
            // A missing drawable throws NullPointerException and any other drawable type throws
            // ClassCastException; both are caught and give null.
            bitmap = ((BitmapDrawable)getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
