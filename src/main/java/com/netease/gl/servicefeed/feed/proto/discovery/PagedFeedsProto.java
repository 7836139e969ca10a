package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * A page of feeds of a tab type in a channel, from a position; the answer carries the cursor of the next page.
 */
public class PagedFeedsProto extends AbsFeedProto<FeedEntity> {
    private final boolean reset;
    private final int position;
    private final String type;
    private final String channelId;
    private final Integer limit;
    private String cursor;

    public PagedFeedsProto(boolean reset, int position, String type, String channelId) {
        this(reset, position, type, channelId, null);
    }

    public PagedFeedsProto(boolean reset, int position, String type, String channelId, Integer limit) {
        super(0L, 0L, limit != null ? limit : 20);
        this.reset = reset;
        this.position = position;
        this.type = type;
        this.channelId = channelId;
        this.limit = limit;
    }

    public String getCursor() {
        return cursor;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), reset);
        params.addProperty(Util.d(""), position);
        if (type != null) {
            params.addProperty(Util.d(""), type);
        }
        if (channelId != null) {
            params.addProperty(Util.d(""), channelId);
        }
        if (limit != null) {
            params.addProperty(Util.d(""), limit);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        String cursorKey = Util.d("");
        if (result.has(cursorKey) && !result.get(cursorKey).isJsonNull()) {
            cursor = result.get(cursorKey).getAsString();
        }
    }
}
