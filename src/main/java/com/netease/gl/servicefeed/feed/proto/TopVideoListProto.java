/*
 * Requests one page of top videos, optionally narrowed to a square and a single tag. It shares the
 * AbsFeedProto base with the recommend request and reads responses as FeedEntity lists, and
 * setCount can change the inherited count before the request is sent.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class TopVideoListProto extends AbsFeedProto<FeedEntity> {

    private String squareId;
    private String tag;
    private long page;

    public TopVideoListProto(@Nullable String squareId, @Nullable String tag, long page) {
        super(Long.MAX_VALUE, null, 20);
        this.squareId = squareId;
        this.tag = tag;
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // The page number is always sent, while the square id and tag are added only when they are
        // non-empty.
        jsonObject.addProperty(Util.d(""), page);
        if (!TextUtils.isEmpty(squareId)) {
            jsonObject.addProperty(Util.d(""), squareId);
        }
        if (!TextUtils.isEmpty(tag)) {
            // The single tag is wrapped in a one-element array.
            JsonArray array = new JsonArray();
            array.add(tag);
            jsonObject.add(Util.d(""), array);
        }
    }

    /**
     * Zero or negative values are ignored and the current count is kept. It returns this so it can
     * be chained, as in new TopVideoListProto(id, tag, 1).setCount(10).
     */
    public TopVideoListProto setCount(int count) {
        if (count > 0) {
            this.count = count;
        }
        return this;
    }
}
