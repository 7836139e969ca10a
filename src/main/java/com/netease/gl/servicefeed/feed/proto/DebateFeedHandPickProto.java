/*
 * Requests the feed entities of one debate with an explicit time window and count. packParams
 * writes the debate id, maxTime, minTime and count after the parent's parameters, reading this
 * class's own fields. So unless changed, it sends Long.MAX_VALUE and 0 as the bounds.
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

public class DebateFeedHandPickProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String debateId;
    /**
     * packParams reads these fields, not the values given to super. maxTime starts at
     * Long.MAX_VALUE and minTime at 0, and nothing else in this class changes either one.
     */
    private long maxTime = Long.MAX_VALUE;
    private long minTime;
    private int count;

    public DebateFeedHandPickProto(String debateId,int count) {
        super(0L, 0L, count);
        this.debateId = debateId;
        // Stores the count in this class's own field, which is the value packParams sends.
        this.count = count;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105334,
                new Class[0], TypeToken.class);
        if (proxyResult.isSupported) {
            return (TypeToken<List<FeedEntity>>) proxyResult.result;
        }
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105333,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(to);
        to.addProperty(Util.d(""), debateId);
        to.addProperty(Util.d(""),maxTime);
        to.addProperty(Util.d(""),minTime);
        to.addProperty(Util.d(""),count);
    }
}
