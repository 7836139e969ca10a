/*
 * Feed entity for a stream of likes, built empty and filled through setters. It stores its own
 * target uid and merged like text instead of the base class values. Its timestamp prefers the
 * target like's update time and falls back to the creation time.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.UniversalLike;

import java.util.List;

public class LikeStreamFeedEntity extends FeedEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<LikeStreamFeedEntity>> LIST_TYPE_TOKEN = new TypeToken<List<LikeStreamFeedEntity>>() {
    };

    /**
     * Holds the value behind getTargetUid and setTargetUid; it is null until setTargetUid is
     * called.
     */
    private String universalLikeUid;
    /**
     * Null until setLikeMergedText is called, which is why the getter is marked Nullable.
     */
    private String mergedText;

    public LikeStreamFeedEntity() {

    }

    @Override
    public String getTargetUid() {
        return universalLikeUid;
    }

    @Nullable
    @Override
    public String getLikeMergedText() {
        return mergedText;
    }

    @Override
    public void setTargetUid(String uid) {
        universalLikeUid = uid;
    }

    @Override
    public void setLikeMergedText(String text) {
        mergedText = text;
    }

    @Override
    public long getTimestamp() {
        // A supported patch proxy result replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103992, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        UniversalLike universalLike = getTargetLike();
        // Uses the target like's update time if getTargetLike returns one, and otherwise the
        // creation time.
        return universalLike != null ? universalLike.getUpdateTime() : getCreateTime();
    }
}
