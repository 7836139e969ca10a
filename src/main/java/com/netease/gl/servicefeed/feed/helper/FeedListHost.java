package com.netease.gl.servicefeed.feed.helper;

import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** A screen that holds a feed list: tells whether a feed belongs to it and gives a feed's header view. */
public interface FeedListHost {
    boolean isFeedInTopic(FeedEntity feedEntity);

    @Nullable
    View getFeedHeaderView(FeedEntity feedEntity);
}
