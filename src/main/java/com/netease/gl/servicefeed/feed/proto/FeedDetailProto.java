/*
 * Fetches feed entries and related user info for one or more feed ids, sending one object per id.
 * After unpacking, both getters return non-null lists, because a missing key in the response
 * yields an empty list rather than null. The single-id constructor wraps its id in a one-element
 * list so both forms share the same packing loop.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 此api已弃用
 *
 */
@Deprecated
public class FeedDetailProto extends GLApiProto {
    private static final String KEY_FEEDS = "feeds";
    private static final String KEY_USER_INFOS = "userInfos";

    public List<String> feedIdList;
    private List<FeedEntity> feedEntityList;
    private List<? extends UserInfo> userInfoList;

    /**
     * A null id is not rejected here; it goes into the list as it is.
     */
    public FeedDetailProto(String feedId) {
        feedIdList = new ArrayList<>(1);
        feedIdList.add(feedId);
    }
    /**
     * Only the list form checks for null. An empty list is accepted and produces an empty request
     * array.
     */
    public FeedDetailProto(List<String> feedIdList) {
        if (feedIdList == null) {
            throw new IllegalArgumentException(Util.d(""));
        } else {
            this.feedIdList = feedIdList;
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        JsonArray array = new JsonArray();
        // Keeps the order of feedIdList in the request array.
        for (int i = 0; i < feedIdList.size(); i++) {
            String feedId = feedIdList.get(i);
            JsonObject item = new JsonObject();
            item.addProperty(Util.d(""), feedId);
            array.add(item);
        }
        return array;
    }

    /**
     * Both fields are reassigned on every call, so a later unpack fully replaces earlier results.
     */
    @Override
    public void unpackResults(JsonObject resultJson) {
        String feedsKey = Util.d("");
        if (resultJson.has(feedsKey)) {
            feedEntityList = JsonUtil.fromJson(resultJson.getAsJsonArray(feedsKey), new TypeToken<List<FeedEntity>>() {
            });
        } else {
            // Empty list instead of null when the key is absent, so callers can iterate without a
            // null check.
            feedEntityList = new ArrayList<>(0);
        }

        String userInfosKey = Util.d("");
        if (resultJson.has(userInfosKey)) {
            userInfoList = JsonUtil.fromJson(resultJson.getAsJsonArray(userInfosKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        } else {
            // Same empty-list fallback as for the feeds.
            userInfoList = new ArrayList<>(0);
        }
    }

    public List<FeedEntity> getFeedEntityList() {
        return feedEntityList;
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
