package com.netease.gl.libmediabase.photoview;

import android.widget.ImageView;

/**
 * Told of a single tap on the photo of a {@link PhotoView}.
 */
public interface OnPhotoTapListener {
    /**
     * @param x where the tap fell across the photo, from 0 (left edge) to 1 (right edge)
     * @param y where the tap fell down the photo, from 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
