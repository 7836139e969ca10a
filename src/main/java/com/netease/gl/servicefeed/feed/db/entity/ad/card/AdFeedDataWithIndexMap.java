package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐流里的时光卡片，带每条时光插入的位置（从 1 开始，按时光 id）
 */
public class AdFeedDataWithIndexMap extends AdFeedData {
    public static final TypeToken<AdCard<AdFeedDataWithIndexMap>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdFeedDataWithIndexMap>>() {};

    public Map<String, Integer> indexMap = new HashMap<>();
}
