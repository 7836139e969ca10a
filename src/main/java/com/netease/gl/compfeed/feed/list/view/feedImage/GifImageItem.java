package com.netease.gl.compfeed.feed.list.view.feedImage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.netease.gl.servicefeed.feed.model.Media;

/**
 * An image view of a feed that can play a GIF: {@code GifManager} loads the GIF into it, shows the
 * progress and starts and stops the drawable.
 */
public interface GifImageItem {
    /** Loads the still image of the media. */
    void load(Media media, RequestListener<Bitmap> requestListener);

    boolean hasDrawable();

    boolean hasGifDrawable();

    void setGifCornerVisible(boolean visible);

    void startLoading();

    void setLoadingProgress(float progress);

    void endLoading();

    /** The view the image is shown in; the item itself when it is one. */
    default ImageView getImageView() {
        return this instanceof ImageView ? (ImageView) this : null;
    }

    default Drawable getImageDrawable() {
        ImageView imageView = getImageView();
        return imageView == null ? null : imageView.getDrawable();
    }

    /** The url of the image shown, if the item keeps it. */
    default String getImgUrl() {
        return null;
    }
}
