/*
 * Requests recommended users by a page size and a score value, optionally for one app key.
 * Constructors chain down to the size-and-score one. The reply is read into a user list and a next
 * score, which the getters expose.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendProto extends GLApiProto {
    private String appKey;
    private final int size;
    private final long score;
    private List<UserInfoPojoProto> userInfos;
    private long nextScore;

    public GetRecommendProto() {
        // The default page size is 30 users.
        this(30);
    }

    public GetRecommendProto(int size) {
        // Without an explicit score, the request sends Long.MAX_VALUE, the largest long.
        this(size, Long.MAX_VALUE);
    }

    public GetRecommendProto(int size, long score) {
        this.size = size;
        this.score = score;
    }

    public GetRecommendProto(String appKey) {
        // Goes through the no-argument constructor for size 30 and score Long.MAX_VALUE, then adds
        // the app key.
        this();
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), size);
        jsonObject.addProperty(Util.d(""), score);
        // appKey is the only optional parameter and is sent only when non-null.
        if (appKey != null) {
            jsonObject.addProperty(Util.d(""), appKey);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (jsonObject.has(Util.d(""))) {
            userInfos = JsonUtil.fromJson(jsonObject.getAsJsonArray(Util.d("")),
                    UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
        // nextScore stays 0 when the reply lacks it.
        if (jsonObject.has(Util.d(""))) {
            nextScore = jsonObject.getAsJsonPrimitive(Util.d("")).getAsLong();
        }
    }

    public final List<UserInfoPojoProto> getUserInfos() {
        return userInfos;
    }

    public final long getNextScore() {
        return nextScore;
    }


}
