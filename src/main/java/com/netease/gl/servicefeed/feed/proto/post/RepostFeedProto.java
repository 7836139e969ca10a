/*
 * Reposts an existing feed. It reuses PostFeedProto's packing and result handling but always uses
 * one fixed endpoint, bypassing the parent's type-based choice. It adds repost data about the
 * target FeedEntity to the request.
 */
package com.netease.gl.servicefeed.feed.proto.post;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.xcrash.Util;

public class RepostFeedProto extends PostFeedProto {
    /**
     * This static field hides the parent's, so patches for this class are looked up apart from
     * PostFeedProto's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FeedEntity targetFeed;

    public RepostFeedProto(FeedContent feedContent, FeedEntity feedEntity) {
        super(feedContent);
        this.targetFeed = feedEntity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 106024, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);

        // Runs after super.packParams, so the repost fields are added on top of the full feed
        // content the parent wrote.
        getFeedContent().toRepostJson(jsonObject, targetFeed);
    }
}
