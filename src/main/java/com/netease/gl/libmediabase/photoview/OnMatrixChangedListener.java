package com.netease.gl.libmediabase.photoview;

import android.graphics.RectF;

/**
 * Told each time a {@link PhotoView} moves or zooms its photo.
 */
public interface OnMatrixChangedListener {
    /**
     * @param rect where the photo lies in the view now
     */
    void onMatrixChanged(RectF rect);
}
