package com.netease.gl.compfeed.feed.list.view.feedImage;

import java.util.List;

/**
 * The images of a feed as the image grids read them.
 */
public interface FeedImageAdapter<T> {
    int getCount();

    Object getItem(int position);

    List<T> getData();

    void removeData(Object obj);
}
