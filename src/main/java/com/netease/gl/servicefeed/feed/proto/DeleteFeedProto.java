/*
 * Sends a one-element JSON array holding a feed id and a user id. After the response arrives, it
 * keeps the raw result array unchanged for callers to read through getDeleteFeeds.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 删除某一条Feed
 *
 */
public class DeleteFeedProto extends GLApiProto {

    /**
     * Feed id
     */
    private String id;
    private String uid;
    /**
     * Null until unpackResults runs. It then holds the same array object that was passed in, not a
     * copy.
     */
    private JsonArray deleteFeeds;

    public DeleteFeedProto(String feedId, String uid) {
        id = feedId;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        JsonObject item = new JsonObject();
        item.addProperty(Util.d(""), id);
        item.addProperty(Util.d(""), uid);
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    @Override
    public void unpackResults(JsonArray resultJson) {
        super.unpackResults(resultJson);
        deleteFeeds = resultJson;
    }

    public JsonArray getDeleteFeeds() {
        return deleteFeeds;
    }
}
