/*
 * Pages through a user's feeds that are awaiting review. Construction takes the lastId/firstId
 * cursors, the count and the user id, plus optional integer types that are joined into one string.
 * packParams sends the uid and, when it is non-empty, that type string. After the base class has
 * parsed the list, unpackResults marks each non-null feed as reviewing.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 用户的待审核列表
 */
public class GetUserReviewingFeedProto extends AbsFeedProto<UserFeedsEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;
    /**
     * Holds the empty literal unless types were given; needStickFeed checks for that initial
     * value.
     */
    private String type = "";

    public GetUserReviewingFeedProto(Long lastId, Long firstId, int count, String id) {
        super(lastId, firstId, count);
        this.uid = id;
    }

    public GetUserReviewingFeedProto(Long lastId, Long firstId, int count, String id, int... types) {
        this(lastId, firstId, count, id);
        if (types != null && types.length > 0) {
            // Each type is appended followed by the separator, so types {1, 3} build 1, sep, 3,
            // sep before the final character is cut off.
            for (int i : types) {
                this.type += i + Util.d("");
            }
            // drop the trailing separator
            this.type = this.type.substring(0, this.type.length() - 1);
        }
    }

    /**
     * Builds the page older than the given id: before becomes lastId, firstId is null and the
     * count is fixed at 20. A patch redirect may return its own instance instead.
     */
    public static GetUserReviewingFeedProto olderFeed(long before, String uid, int... types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(before), uid, types}, null, changeQuickRedirect, true, 105424, new Class[]{Long.TYPE, String.class, int[].class}, GetUserReviewingFeedProto.class);
        if (result.isSupported) {
            return (GetUserReviewingFeedProto) result.result;
        }
        return new GetUserReviewingFeedProto(Long.valueOf(before), null, 20, uid, types);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<UserFeedsEntity>> getTypeToken() {
        return UserFeedsEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public boolean needStickFeed() {
        // True only when no types were supplied, because only then does type still hold its
        // initial literal.
        return this.type == "";
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105425, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        post.addProperty(Util.d(""), this.uid);
        if (!TextUtils.isEmpty(this.type)) {
            post.addProperty(Util.d(""), this.type);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105426, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // feedList is filled by super.unpackResults, so this loop must run after that call; null
        // entries are skipped.
        if (!CollectionUtil.isEmpty(this.feedList)) {
            for (FeedEntity feedEntity : this.feedList) {
                if (feedEntity != null) {
                    feedEntity.setReviewing(true);
                }
            }
        }
    }
}
