package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 推荐流里的观点 PK 卡片：辩题和各方标签
 */
public class AdDebateData {
    public static final TypeToken<AdCard<AdDebateData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdDebateData>>() {};

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("tagList")
    public List<Tag> tagList;

    public static class Tag {
        @SerializedName("tagName")
        public String tagName;
    }
}
