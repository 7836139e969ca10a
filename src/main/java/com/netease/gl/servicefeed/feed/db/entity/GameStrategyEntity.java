/*
 * Wraps a FeedEntity so that it appears in the feed with its own type code, 19712. Identity,
 * content comparison, key and replacement all defer to the wrapped entity.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class GameStrategyEntity implements IFeed {
    FeedEntity mFeedEntity;

    public GameStrategyEntity(FeedEntity feedEntity) {
        mFeedEntity = feedEntity;
    }


    public FeedEntity getFeedEntity() {
        return mFeedEntity;
    }

    @Override
    public int getType() {
        return 19712;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isIdSame(IFeed other) {
        // When the other item is also a wrapper, the two wrapped entities are compared; otherwise
        // the wrapped entity is compared with the other item as given.
        return other instanceof GameStrategyEntity ? mFeedEntity.isIdSame(((GameStrategyEntity) other).mFeedEntity) : mFeedEntity.isIdSame(other);
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return other instanceof GameStrategyEntity ? mFeedEntity.isContentSame(((GameStrategyEntity) other).mFeedEntity) : mFeedEntity.isContentSame(other);
    }

    public String key() {
        return mFeedEntity.getId();
    }

    @Override
    public void replace(IFeed newItem) {
        if (mFeedEntity != null) {
            mFeedEntity.replace(newItem);
        }
    }

}
