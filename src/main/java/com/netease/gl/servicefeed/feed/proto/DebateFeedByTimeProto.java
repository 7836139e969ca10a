/*
 * Requests the feed entities of one debate, paged by time. The constructor gives AbsFeedProto the
 * caller's maxTime, a minTime of 0 and a fixed count of 20. packParams adds only the debate id to
 * the parent's parameters.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class DebateFeedByTimeProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String debateId;

    public DebateFeedByTimeProto(Long maxTime, String debateId) {
        // The count is 20 for every request. maxTime is a Long that is unboxed here, so a null
        // maxTime throws NullPointerException.
        super(maxTime, 0L, 20);
        this.debateId = debateId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105332,
                new Class[0], TypeToken.class);
        if (proxyResult.isSupported) {
            return (TypeToken<List<FeedEntity>>) proxyResult.result;
        }
        // Tells the parent to parse the reply as List<FeedEntity>, using a new token on each call.
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105331,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(to);
        to.addProperty(Util.d(""), debateId);
    }
}
