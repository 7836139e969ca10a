package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Deserialized from a JSON array of recommended topics inside an AdCard.
 */
public class AdTopicData extends ArrayList<AdTopicData.TopicCard> {
    public static final TypeToken<AdCard<AdTopicData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdTopicData>>() {
    };

    /** One recommended topic. */
    public static class TopicCard {
        public String id;
    }
}
