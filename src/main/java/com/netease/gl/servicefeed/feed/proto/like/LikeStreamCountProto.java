/*
 * Asks how many items of one object type a user liked within a time window. Subclasses give the
 * type. packParams sends the uid, the type and both time bounds, and unpackResults stores the
 * returned count for getCount to read.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 描述：某用户点赞的动态或评论数量接口
 */
public abstract class LikeStreamCountProto extends GLApiProto {

    long minTime;
    long maxTime;
    private final String uid;
    /**
     * Stays 0 until unpackResults runs. It is also reset to 0 whenever the response has no count
     * field.
     */
    private int count;

    /**
     * Takes maxTime before minTime, so swapping the arguments reverses the window.
     */
    public LikeStreamCountProto(String uid, long maxTime, long minTime) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.uid = uid;
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        param.addProperty(Util.d(""), uid);
        param.addProperty(Util.d(""), getType());
        // Both bounds are sent as JSON numbers, exactly as given, with no check that min is below
        // max.
        param.addProperty(Util.d(""), Long.valueOf(maxTime));
        param.addProperty(Util.d(""), Long.valueOf(minTime));
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (results.has(Util.d(""))) {
            count = results.get(Util.d("")).getAsInt();
        } else {
            count = 0;
        }
    }

    public int getCount() {
        return count;
    }

    abstract String getType();
    @Override
    public String api() {
        return Util.d("");
    }
}
