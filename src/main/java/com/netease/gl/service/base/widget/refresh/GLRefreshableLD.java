package com.netease.gl.service.base.widget.refresh;

import androidx.lifecycle.LiveData;

/**
 * What a refresh layout (GLRefreshLayout, GLArrowRefreshLayout, AutoLoadMore) calls when the user pulls to
 * refresh or pushes to load more: each call starts the load and may hand back a LiveData whose first value
 * tells the layout that the load has ended (null: the page ends it itself).
 */
public abstract class GLRefreshableLD {

    public abstract LiveData refresh();

    public abstract LiveData loadMore();
}
