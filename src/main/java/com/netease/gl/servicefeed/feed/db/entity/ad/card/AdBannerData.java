package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * 推荐流里的横幅卡片
 */
public class AdBannerData {
    public static final TypeToken<AdCard<AdBannerData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdBannerData>>() {};

    @SerializedName("id")
    public String id;
    @SerializedName("image")
    public String image;
}
