/*
 * Builds the request for the discovery recommended feed and relies on AbsFeedProto to parse the
 * reply into FeedEntity objects through getTypeToken. Of the two constructors, the long one sets
 * style, location and feed type filters, while the short one leaves them null so packParams skips
 * them. Every request carries a mode value chosen by loadMore, one fixed key-value pair and the
 * recommendation setting. The last feed id, query, style, location and feed type array are added
 * only when present.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class DiscoveryRecommendProto extends AbsFeedProto<FeedEntity> {
    public static final String TABTYPE_DISCOVERY_RECOMMEND = "DISCOVERY_RECOMMEND";
    private boolean loadMore;
    private String lastFeedId;
    private String query;
    private String location;
    private String style;
    /**
     * Final, so both constructors must set it; it is sent as a JSON boolean on every request.
     */
    private final boolean recommendationSetting;
    private int[] feedTypes;

    public DiscoveryRecommendProto(boolean loadMore, String lastFeedId, String style, String location, boolean recommendationSetting, String query, int[] feedTypes) {
        super(0l, 0l, 20);
        this.loadMore = loadMore;
        this.lastFeedId = lastFeedId;
        this.location = location;
        this.recommendationSetting = recommendationSetting;
        this.style = style;
        this.query = query;
        this.feedTypes = feedTypes;
    }

    /**
     * Leaves style, location and feedTypes null, so packParams sends none of them.
     */
    public DiscoveryRecommendProto(boolean loadMore, String lastFeedId, String query, boolean recommendationSetting) {
        super(0l, 0l, 20);
        this.loadMore = loadMore;
        this.lastFeedId = lastFeedId;
        this.query = query;
        this.recommendationSetting = recommendationSetting;
    }

    @Override
    public boolean isVideoRecommendFeed() {
        return true;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        // Only loadMore picks the mode value; lastFeedId is sent separately below and does not
        // affect it.
        String dataKey = loadMore ? Util.d("") : Util.d("");
        param.addProperty(Util.d(""), dataKey);
        // TextUtils.isEmpty treats null and "" alike, so an empty id, query, style or location is
        // left out instead of being sent as an empty string.
        if (!TextUtils.isEmpty(lastFeedId))
            param.addProperty(Util.d(""), lastFeedId);
        if (!TextUtils.isEmpty(query))
            param.addProperty(Util.d(""), query);
        if (!TextUtils.isEmpty(style))
            param.addProperty(Util.d(""), style);

        param.addProperty(Util.d(""), Util.d(""));
        param.addProperty(Util.d(""), recommendationSetting);

        if (!TextUtils.isEmpty(location))
            param.addProperty(Util.d(""), location);
        // The feed types are sent as a JSON array in their given order, so {1, 3} becomes [1,3].
        // An empty array is still sent as [], while null omits the key.
        if (feedTypes != null) {
            JsonArray jsonArray = new JsonArray();
            for (int feedType : feedTypes) {
                jsonArray.add(feedType);
            }
            param.add(Util.d(""), jsonArray);
        }
    }
}
