package com.netease.gl.compfeed.feed.list.sub.circle;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

/**
 * Hands a circle feed list's fetched page to the page, which may filter it, before it is kept.
 */
public interface IFetchDataCallback {
    List<IFeed> hookAfterFetchData(List<IFeed> source, boolean isRefresh);
}
