/*
 * Declares the contract for a pager adapter of media pages: it takes a media list and two callback
 * kinds, one for taps, long presses and play clicks on a page, and one for the start, progress and
 * end of pinch scaling.
 */
package com.netease.gl.servicemedia.imagepicker.ui;

import android.view.View;

import com.netease.gl.geo.model.YixinMedia;

import java.util.ArrayList;

public interface IImagePageAdapter {
    void setData(ArrayList<YixinMedia> images);

    void setPhotoScaleChangedListener(PhotoViewScaleChangedListener photoViewScaleChangedListener);

    void setPhotoViewClickListener(PhotoViewClickListener photoViewClickListener);

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);

        /**
         * Long-press and play callbacks default to doing nothing, so an implementer needs only the
         * tap and view-click methods.
         */
        default void onPhotoLongListener(View view, YixinMedia media) {

        }

        void onViewClickListener(View view);

        default void onClickPlayListener(View view) {

        }
    }

    public interface PhotoViewScaleChangedListener {
        void onScaleChange();

        void onScaleEnd();

        void onScaleStart();
    }
}
