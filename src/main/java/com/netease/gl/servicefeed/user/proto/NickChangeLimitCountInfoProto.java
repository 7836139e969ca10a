/*
 * Sends only the base parameters and reads three values from an object reply: a total count, a
 * remaining count and a review flag, each exposed through a getter. The array and primitive reply
 * handlers only pass through to the base class, so only an object reply fills the fields.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NickChangeLimitCountInfoProto extends GLApiProto {

    /**
     * Each of these keeps its default (0 or false) when the reply lacks its key.
     */
    private long remainingCount;
    private long totalCount;
    private boolean onReview;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // Reads run in order total, remaining, review; a value of the wrong type, or a null reply,
        // throws and is printed. The reads after it are then skipped, so one bad value can leave
        // later fields unset while earlier ones stay filled.
        try {
            if (results.has(Util.d(""))) {
                totalCount = results.get(Util.d("")).getAsLong();
            }
            if (results.has(Util.d(""))) {
                remainingCount = results.get(Util.d("")).getAsLong();
            }
            if (results.has(Util.d(""))) {
                onReview = results.get(Util.d("")).getAsBoolean();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
    }

    public long getRemainingCount() {
        return remainingCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public boolean isOnReview() {
        return onReview;
    }
}
