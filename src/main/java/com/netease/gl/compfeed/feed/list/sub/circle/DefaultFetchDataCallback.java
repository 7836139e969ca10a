package com.netease.gl.compfeed.feed.list.sub.circle;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

/**
 * Keeps the fetched page as it is.
 */
public class DefaultFetchDataCallback implements IFetchDataCallback {
    @Override
    public List<IFeed> hookAfterFetchData(List<IFeed> source, boolean isRefresh) {
        return source;
    }
}
