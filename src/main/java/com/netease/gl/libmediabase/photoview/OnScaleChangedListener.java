package com.netease.gl.libmediabase.photoview;

/**
 * Told of each step of a pinch on a {@link PhotoView}.
 */
public interface OnScaleChangedListener {
    /** A pinch begins. */
    void onScaleStart();

    /**
     * @param scaleFactor the factor of this step
     * @param focusX      the pinch's focus in the view
     * @param focusY      the pinch's focus in the view
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

    /** The pinch ends. */
    void onScaleEnd();
}
