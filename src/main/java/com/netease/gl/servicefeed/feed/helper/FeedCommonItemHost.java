/*
 * Declares three optional hooks a feed item host may override for a FeedEntity; each default opts
 * out by returning null or false.
 */
package com.netease.gl.servicefeed.feed.helper;

import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

public interface FeedCommonItemHost {
    @Nullable
    default String onFeedInfoSourceShow(FeedEntity entity) {
        return null;
    }

    default boolean isShowHandpicked(FeedEntity entity) {
        return false;
    }

    @Nullable
    default View onFeedTopViewAdded(FeedEntity entity) {
        return null;
    }
}
