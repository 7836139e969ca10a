/*
 * Contract for a single feed image cell. It exposes its ImageView and loads a Media with a Glide
 * Bitmap listener. The default click setter only attaches the listener when the implementer is
 * itself a View.
 */
package com.netease.gl.compfeed.feed.list.view.feedImage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.netease.gl.servicefeed.feed.model.Media;

public interface FeedImageItem {
    ImageView getImageView();

    void load(Media media, RequestListener<Bitmap> callback);

    default void setItemOnClickListener(View.OnClickListener listener) {
        // Implementers that are not Views get no click handling from this default.
        if (this instanceof View) {
            ((View) this).setOnClickListener(listener);
        }
    }
}
