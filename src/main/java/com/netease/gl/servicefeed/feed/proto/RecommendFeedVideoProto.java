/*
 * Builds a paged request for recommended feed videos in either scroll direction. The constructor
 * captures the paging and filter values, packParams writes them into the request body, and
 * responses are read as a list of FeedEntity through the type token.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 推荐台视频上下滑动翻页
 */
public class RecommendFeedVideoProto extends AbsFeedProto<FeedEntity> {

    public @interface Action {
        String UP = "";
        String DOWN = "DOWN";
    }

    private String action;
    private String lastFeedId;
    private String squareId;
    private String squareType;
    private String query;
    private List<String> tags;
    private boolean topVideo;

    public RecommendFeedVideoProto(boolean down, String lastFeedId, String squareId, String squareType, String query, List<String> tags, boolean topVideo) {
        super(Long.MAX_VALUE, null, 20);
        // The down flag picks which of two Util.d values is sent as the action.
        action = down ? Util.d("") : Util.d("");
        this.lastFeedId = lastFeedId;
        this.squareId = squareId;
        this.squareType = squareType;
        this.query = query;
        this.tags = tags;
        this.topVideo = topVideo;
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

    /**
     * Only the fields below are written, because super.packParams is not called here; null strings
     * go out as JSON null.
     */
    @Override
    public void packParams(JsonObject jsonObject) {
        jsonObject.addProperty(Util.d(""), action);
        jsonObject.addProperty(Util.d(""), lastFeedId);
        jsonObject.addProperty(Util.d(""), squareId);
        jsonObject.addProperty(Util.d(""), squareType);
        jsonObject.addProperty(Util.d(""), query);
        jsonObject.addProperty(Util.d(""), topVideo);
        // The tags key is left out entirely when the list is null or empty; otherwise each tag is
        // copied in order into a new array.
        if (CollectionUtil.isNoEmpty(tags)) {
            JsonArray array = new JsonArray();
            for (String tag : tags) {
                array.add(tag);
            }
            jsonObject.add(Util.d(""), array);
        }
    }
}
