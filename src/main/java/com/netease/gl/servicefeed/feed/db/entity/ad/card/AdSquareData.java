package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * 推荐流里的圈子卡片
 */
public class AdSquareData {
    public static final TypeToken<AdCard<AdSquareData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdSquareData>>() {};

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("background")
    public String background;
}
