package com.netease.gl.compfeed.feed.list.interfaces;

import android.view.View;

/**
 * A list item that plays media; {@code MediaScrollListener} selects the first valid one in view.
 */
public interface IMediaItem {
    /** Tells items apart across binds. */
    String itemKey();

    /** 0: nothing to play (never selected); 1: video; other values: other media such as a GIF. */
    int itemType();

    /** The view whose visible part decides whether the item may be selected. */
    View measureView();

    void onSelected();

    void onUnselected();
}
