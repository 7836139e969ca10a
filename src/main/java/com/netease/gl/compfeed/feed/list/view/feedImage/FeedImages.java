/*
 * Contract for a group of feed images: adapter, click listener, GIF playback through a GifManager,
 * and request and view clearing. The default methods act on the implementer as a View. When it is
 * not a View, asView returns null, getSetVisibility does nothing and getViewVisibility reports
 * GONE.
 */
package com.netease.gl.compfeed.feed.list.view.feedImage;

import android.view.View;

import com.netease.gl.compfeed.feed.list.GifManager;

public interface FeedImages {
    default View asView() {
        if (this instanceof View) {
            return (View) this;
        }
        return null;
    }

    default void getSetVisibility(int visibility) {
        if (this instanceof View) {
            ((View) this).setVisibility(visibility);
        }
    }

    default int getViewVisibility() {
        if (this instanceof View) {
            return ((View) this).getVisibility();
        }
        // A non-View is reported as GONE, so callers treat it as hidden.
        return View.GONE;
    }

    void setAdapter(FeedImageAdapter adapter);

    void setListener(ImageClickListener listener);

    void startPlayGif(GifManager gifManager);

    void stopPlayGif(GifManager gifManager);

    void clearImageViewRequest();

    void clearImageView();

    boolean hasGif();
}
