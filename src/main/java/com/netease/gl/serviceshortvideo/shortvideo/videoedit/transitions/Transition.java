package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.graphics.Bitmap;

/** A transition drawn between two clips of the edited video over the time span that ends at its end time. */
public interface Transition {
    void init();

    boolean isInitialized();

    void onSizeChange(int w, int h);

    boolean isShowTime(long currentTime);

    void adjustTime(long endTime);

    long getStartTime();

    long getEndTime();

    void resetTime();

    Bitmap getBitmap();

    void draw(int textureId);

    void setForDecode(boolean forDecode);

    void release();
}
