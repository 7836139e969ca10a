/*
 * Gson data shape for a recommend card: the user records and feed entities carried inside an
 * AdCard.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

public class AdFeedData {
    public static final String RECOMMEND_CARD_TYPE = "feed";
    /**
     * Gives Gson the full generic type AdCard<AdFeedData>, which a plain Class object would erase.
     */
    public static final TypeToken<AdCard<AdFeedData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdFeedData>>() {};

    //---------------------------------- recommend card ----------------------------------//
    @SerializedName("userInfos")
    public List<UserInfoPojoProto> userInfos;
    @SerializedName("feeds")
    public List<FeedEntity> feedEntitys;
}
