package com.netease.gl.compfeed.feed.list.view.feedImage;

import android.view.View;

import java.util.List;

/**
 * A click on the image at {@code position} of a feed's image grid, with the grid's image views (for
 * the viewer's enter animation).
 */
public interface ImageClickListener {
    void onImageClick(int position, List<View> imageViewList);
}
