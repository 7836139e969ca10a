/*
 * Extends the pager adapter contract for pages of remote media with access to the current page's
 * view and geometry, drag-to-dismiss settings and callback, item removal, blocked positions and
 * cache skipping.
 */
package com.netease.gl.servicemedia.imagepicker.ui;

import android.graphics.Rect;
import android.graphics.RectF;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.servicemedia.OnImageDragFrameListener;

import java.util.List;
import java.util.Set;

public interface IRemoteImagePageAdapter extends IImagePageAdapter {
    Rect getCurrentImageRect();

    PhotoView getCurrentImageView();

    RectF getDisplayRect();

    void getDragLayoutDrawRect(Rect rect);

    List<YixinMedia> getImages();

    OnImageDragFrameListener getOnImageDragFrameListener();

    boolean isEnableDrag();

    /**
     * The lifecycle hooks and the gesture toggles below default to doing nothing, so an
     * implementation without these features still satisfies the interface.
     */
    default void onCreate(){

    }

    default  void onDestroy(){

    }

    void removeImageAndNotify(int i);

    void setBlockItems(Set<Integer> set);

    default void setAutoRestoreOnScaleEnd(boolean enabled) {

    }

    default void setDoubleTapDisabled(boolean disabled) {

    }

    void setEnableDrag(boolean enable);

    void setOnImageDragFrameListener(OnImageDragFrameListener onImageDragFrameListener);

    void setSkipCache(boolean skipCache);
}
