/*
 * Plain Gson model of one recommended feed item, mapping keys such as feed_id, req_cnt and
 * airec_strategys onto Java fields, with no parceling or patch hook.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedRecommendData {

    @SerializedName("feed_id")
    public String feedId;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("categoryIdList")
    public List<String> categoryIdList;

    @SerializedName("where")
    public String where;

    @SerializedName("show_index")
    public String showIndex;

    @SerializedName("system")
    public String system;

    @SerializedName("req_cnt")
    public String reqCnt;

    @SerializedName("feedPostTime")
    public long feedPostTime;

    @SerializedName("feedCommentTime")
    public long feedCommentTime;

    /**
     * Read from the key feedReason, not from the field name.
     */
    @SerializedName("feedReason")
    public FeedRecommendReason feedRecommendReason;

    @SerializedName("airec_strategys")
    public List<String> airecStrategys;

    public FeedRecommendAirecTag airecTag;

}
