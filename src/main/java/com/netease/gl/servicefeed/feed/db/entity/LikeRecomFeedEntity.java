/*
 * Wraps a UserFeedsEntity's data as a feed entity for liked-feed recommendations, copying its
 * fields in the constructor. It keeps its own target uid and like merged count in local fields
 * instead of relying on the base class for them. Its timestamp comes from the target like's update
 * time when there is one, and otherwise from the creation time. UserFeedsEntity has a matching
 * constructor that converts back the other way.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.UniversalLike;

import java.util.List;

public class LikeRecomFeedEntity extends FeedEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null source leaves every field at its default. Since mergedCount and universalLikeUid have
     * no initializers, the count set here through the overridden setter stays after construction.
     * The target uid is not copied, so it stays null until setTargetUid is called.
     */
    public LikeRecomFeedEntity(UserFeedsEntity feedsEntity) {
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
            setLikes(feedsEntity.getLikes());
        }
    }


    /**
     * Gson type token used to parse a JSON array into a List of this type.
     */
    public static final TypeToken<List<LikeRecomFeedEntity>> LIST_TYPE_TOKEN = new TypeToken<List<LikeRecomFeedEntity>>() {
    };

    /**
     * Holds the value behind getTargetUid and setTargetUid.
     */
    private String universalLikeUid;
    private int mergedCount;

    @Override
    public String getTargetUid() {
        return universalLikeUid;
    }

    @Override
    public int getLikeMergedCount() {
        return mergedCount;
    }

    @Override
    public void setTargetUid(String targetUid) {
        this.universalLikeUid = targetUid;
    }

    @Override
    public void setLikeMergedCount(int count) {
        this.mergedCount = count;
    }

    @Override
    public long getTimestamp() {
        // The patch proxy is consulted first. When it reports isSupported, its boxed Long is
        // returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103991, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        UniversalLike universalLike = getTargetLike();
        // For example, a like updated at 5000 with a feed created at 1000 gives 5000, and no like
        // gives 1000.
        return universalLike != null ? universalLike.getUpdateTime() : getCreateTime();
    }
}
