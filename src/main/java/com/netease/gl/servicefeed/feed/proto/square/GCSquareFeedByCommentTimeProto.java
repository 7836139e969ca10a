/*
 * Builds the request for one page of a square feed, ordered by a time cursor and filtered by tag
 * and, optionally, by square. The constructor fixes the paging values, packParams adds the filters
 * after the base paging fields, and getTypeToken makes the reply parse as a list of FeedEntity.
 * Each overridden method first asks PatchProxy whether a patch replaces it, and returns the
 * patched outcome if one does.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GCSquareFeedByCommentTimeProto extends AbsFeedProto<FeedEntity> {
    /**
     * Every PatchProxy.proxy call in this class reads this field to decide whether a patched
     * method should run instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tagId;
    private String squareId;

    public GCSquareFeedByCommentTimeProto(Long time, String tagId, String squareId) {
        // The time goes in first, then anchor 0 and page size 20, which is the cursor, anchor and
        // page-size order that GameFeedPageProto names.
        super(time, 0L, 20);
        this.tagId = tagId;
        this.squareId = squareId;
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106053, new Class[0], TypeToken.class);
        if (proxyResult.isSupported) {
            return (TypeToken) proxyResult.result;
        }
        // The anonymous subclass keeps the generic List<FeedEntity> type at runtime, which a plain
        // class literal would lose.
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106052, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // This is added even when tagId is null, and Gson then stores a JSON null under the key.
        params.addProperty(Util.d(""), tagId);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the square key out.
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

}
