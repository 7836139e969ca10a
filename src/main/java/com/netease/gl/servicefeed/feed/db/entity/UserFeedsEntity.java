/*
 * Room table UserFeeds of feed rows that also carries an unpersisted like merged count. One
 * constructor converts a LikeRecomFeedEntity back into this type, mirroring the
 * LikeRecomFeedEntity constructor that takes a UserFeedsEntity.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Entity(tableName = UserFeedsEntity.TABLENAME)
public class UserFeedsEntity extends FeedEntity {

    @Nullable
    public static final String TABLENAME = "UserFeeds";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No-argument constructor, available for Room and Gson to create instances.
     */
    public UserFeedsEntity() {

    }

    /**
     * Copies the same fields as the reverse conversion except the likes list, so the likes and the
     * target uid keep their defaults. A null source gives an entity with every field at its
     * default.
     */
    public UserFeedsEntity(LikeRecomFeedEntity feedsEntity) {
        if (feedsEntity != null) {
            setId(feedsEntity.getId());
            setUid(feedsEntity.getUid());
            setType(feedsEntity.getType());
            setSummary(feedsEntity.getSummary());
            setContent(feedsEntity.getContent());
            setSource(feedsEntity.getSource());
            setAppRole(feedsEntity.getAppRole());
            setCreateTime(feedsEntity.getCreateTime());
            setFav(feedsEntity.isFav());
            setHot(feedsEntity.getHot());
            setRecord(feedsEntity.getRecord());
            setFollowed(feedsEntity.isFollowed());
            setFeedContent(feedsEntity.getFeedContent());
            setLikeMergedCount(feedsEntity.getLikeMergedCount());
        }
    }


    public static final TypeToken<List<UserFeedsEntity>> LIST_TYPE_TOKEN = new TypeToken<List<UserFeedsEntity>>() {
    };

    /**
     * Room's Ignore keeps this count out of the UserFeeds table, so a row loaded from the database
     * has 0 until setLikeMergedCount is called.
     */
    @Ignore
    private int mergedCount;

    @Override
    public int getLikeMergedCount() {
        return mergedCount;
    }

    @Override
    public void setLikeMergedCount(int count) {
        this.mergedCount = count;
    }

}
