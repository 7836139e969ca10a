package com.netease.gl.servicemedia;

/** Told while a previewed image is dragged down, and when the drag closes it. */
public interface OnImageDragFrameListener {
    void onImageClose();

    void onImageDragPercent(float percent);
}
