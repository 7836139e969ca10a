/*
 * Base request for the users who liked one feed or comment. Subclasses supply the target id and
 * type, and packParams sends them with the time window and page size. unpackResults parses the
 * like records and user profiles from the response. Both getters return null until a response
 * containing those fields has been parsed.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 描述：拉取点赞某评论或动态的用户列表信息接口
 */
public abstract class LikeToStreamProto extends GLApiProto {

    /**
     * The window bounds and page size are package-private so subclasses here can read them, and
     * they are sent unchanged.
     */
    long maxTime;
    long minTime;
    int count;
    /**
     * Replaced, not appended, on each parse. It keeps its previous value, null at first, when the
     * field is absent.
     */
    private List<Like> likeList;
    private List<UserInfoPojoProto> userInfoList;

    public LikeToStreamProto(long maxTime, long minTime, int count) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.count = count;
    }

    public abstract String getId();

    public abstract String getType();

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        param.addProperty(Util.d(""), getId());
        param.addProperty(Util.d(""), getType());
        param.addProperty(Util.d(""), maxTime);
        param.addProperty(Util.d(""), minTime);
        param.addProperty(Util.d(""), count);
    }

    public List<Like> getLikeList() {
        return likeList;
    }

    @Override
    public void unpackResults(JsonObject results) {
        // Unlike LikeStreamProto, a missing field leaves the list unchanged rather than setting it
        // to empty.
        if (results.has(Util.d(""))) {
            likeList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), Like.LIST_TYPE_TOKEN);
        }
        if (results.has(Util.d(""))) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }

    public List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }
}
