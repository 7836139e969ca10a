/*
 * Base request for a page of items a user liked between two times. Subclasses supply the id, the
 * type and a Gson TypeToken. packParams sends these with the window and the page size.
 * unpackResults fills the user info list and appends the parsed items to feedEntityList, which
 * callers then read filtered or as a raw copy.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.FeedUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：拉取某用户点赞动态/评论接口
 */
public abstract class LikeStreamProto<T extends FeedEntity> extends GLApiProto {

    int count;
    long maxTime;
    long minTime;
    /**
     * Copy-on-write, so iterators see a snapshot even if another thread appends during a read.
     * Results are only ever appended to it here.
     */
    protected List<T> feedEntityList = new CopyOnWriteArrayList<T>();
    /**
     * Null until unpackResults runs, and an empty immutable list when the response lacks the user
     * field.
     */
    private List<UserInfoPojoProto> userInfoList;

    public LikeStreamProto(long maxTime, long minTime, int count) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.count = count;
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        param.addProperty(Util.d(""), getId());
        param.addProperty(Util.d(""), getType());
        param.addProperty(Util.d(""), maxTime);
        param.addProperty(Util.d(""), minTime);
        // Page size is sent as a plain number, with no range check.
        param.addProperty(Util.d(""), count);

    }

    @Override
    public void unpackResults(JsonObject results) {
        if (results.has(Util.d(""))) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), UserInfoPojoProto.LIST_TYPE_TOKEN);
        } else {
            userInfoList = Collections.emptyList();
        }
        // If the item field is missing, the list keeps whatever it already held.
        if (results.has(Util.d(""))) {
            // The cast is unchecked because getTypeToken returns a raw TypeToken, so a token for
            // the wrong element type fails only when elements are used.
            feedEntityList.addAll((List<T>) JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), getTypeToken()));
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<T> getFeedEntityList() {
        // Delegates to the shared helper, so which feeds count as invalid is decided there.
        return FeedUtils.getInstance().filterInvalidFeeds(feedEntityList);
    }

    public List<T> getFeedListWithFilter() {
        // Returns an unfiltered snapshot copy; editing it does not touch feedEntityList.
        return new ArrayList<>(feedEntityList);
    }

    public abstract String getId();

    public abstract String getType();

    public List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }

    @NonNull
    public abstract TypeToken getTypeToken();
}
