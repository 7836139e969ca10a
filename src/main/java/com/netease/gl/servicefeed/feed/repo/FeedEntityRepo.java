/*
 * Declares a store of FeedEntity records, reached as a RequestExecutor. Apart from the FeedEntity
 * parameters and the List<String> arguments, every type is raw, because LiveData, Observable and
 * List have no type arguments. Callers therefore cast the values they receive, and the compiler
 * cannot check them.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Feed entities from the db layer. The LiveData methods observe them, and the io.reactivex.Observable methods read
 * or change them.
 */
public interface FeedEntityRepo extends RequestExecutor {
    LiveData observeFeed(String id);

    io.reactivex.Observable getFeedById(String id);

    io.reactivex.Observable saveFeedList(List feeds, String groupId);

    io.reactivex.Observable clearFeeds();

    /**
     * limitCount is a boxed Integer, so null compiles as an argument here, unlike an int
     * parameter.
     */
    io.reactivex.Observable queryFeeds(String sceneKey, String cursor, Integer limitCount, String filterKey, String filterValue, String status);

    io.reactivex.Observable deleteFeed(String id);

    io.reactivex.Observable markFeedRead(String id, String userId);

    LiveData observeAllFeeds();

    io.reactivex.Observable insertFeedWithTags(String id, List list, FeedEntity feedEntity, String groupId);

    io.reactivex.Observable updateFeedEntity(String feedId, FeedEntity feedEntity);
}
