/*
 * Wraps a TopicTabInfo as a single feed item whose identity is its listType. getType picks one of
 * two view types from the tab, and getViewType reuses it. isIdSame and isContentSame both reduce
 * to a matching view type plus an equal listType, so two entities for the same list type count as
 * the same item even if other tab fields differ.
 */
package com.netease.gl.service.base.proto.model;

import androidx.annotation.NonNull;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;

public class FeedOrderEntity implements IFeed {

    public TopicTabInfo topicTabInfo;

    public FeedOrderEntity(@NonNull TopicTabInfo topicTabInfo) {
        this.topicTabInfo = topicTabInfo;
    }

    @Override
    public int getType() {
        // 19709: video hot tab, 19701: other topic tabs
        return this.topicTabInfo.isVideoHotTab() ? 19709 : 19701;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    public String key() {
        return String.valueOf(topicTabInfo.listType);
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return isIdSame(other);
    }

    @Override
    public boolean isIdSame(IFeed other) {
        if (other == null) {
            return false;
        }
        if (other.getViewType() == getViewType() && other instanceof FeedOrderEntity) {
            return ((FeedOrderEntity) other).topicTabInfo.listType == topicTabInfo.listType;
        } else {
            return false;
        }
    }

    /**
     * Does nothing, so this item keeps its own tab when another item is offered in its place.
     */
    @Override
    public void replace(IFeed other) {

    }
}
