/*
 * Fetches the ad data behind a feed's media detail page and keeps it in resultData unless the ad
 * filter rejects it.
 */
package com.netease.gl.servicefeed.feed.proto.ad;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.GLApiProto;

import feedfilter.FeedFilterProvider;

public class MediaDetailPageProto extends GLApiProto {

    private String feedId;

    /**
     * Null before a reply has been unpacked, and null when the filter rejected the ad.
     */
    public AdData resultData;

    public MediaDetailPageProto(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return "/app/adResource/getMediaDetailPage";
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        params.addProperty("feedId", feedId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        // The whole result object maps onto one AdData.
        resultData = JsonUtil.fromJson(results, AdData.class);
        // drop ads that the filter rejects
        if (FeedFilterProvider.getInstance().getAdFilter().shouldFilter(resultData)) {
            resultData = null;
        }
    }
}
