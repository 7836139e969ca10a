/*
 * Presents a topic, together with optional ranking information, as a feed item of type 19704.
 * Identity and content comparisons both come down to matching topic ids, and the item returns
 * false from isFeedItem.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.text.TextUtils;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;

/**
 * 话题数据实体，非数据库表
 */
public class HomePageTopicEntity implements IFeed {

    private final TopicEntity topicEntity;
    private final RankUserEntity.RankingInfo rankingInfo;

    public HomePageTopicEntity(TopicEntity topicEntity, RankUserEntity.RankingInfo rankingInfo) {
        this.topicEntity = topicEntity;
        this.rankingInfo = rankingInfo;
    }

    public RankUserEntity.RankingInfo getRankingInfo() {
        return rankingInfo;
    }

    public TopicEntity getTopicEntity() {
        return topicEntity;
    }

    @Override
    public int getType() {
        return 19704;
    }

    @Override
    public int getViewType() {
        return this.getType();
    }

    @Override
    public boolean isIdSame(IFeed other) {
        // Identity and content use the same check here, so rankingInfo plays no part in either
        // one; two entries for the same topic with different rankings compare as the same.
        return isContentSame(other);
    }

    @Override
    public boolean isContentSame(IFeed other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof HomePageTopicEntity)) {
            return false;
        }
        if (other.getViewType() != getViewType()) {
            return false;
        }
        return TextUtils.equals(key(), ((HomePageTopicEntity) other).key());
    }

    @Override
    public boolean isFeedItem() {
        return false;
    }

    public String key() {
        // A missing topic gives the key "", so two entries that both lack a topic compare as
        // equal.
        return topicEntity != null ? topicEntity.id : "";
    }

    @Override
    public void replace(IFeed newItem) {

    }
}
