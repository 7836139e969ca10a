package com.netease.gl.servicefeed.feed.model;

import com.google.gson.annotations.SerializedName;

import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendAirecTag;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag;

import java.io.Serializable;
import java.util.List;

/** A feed's column data fetched apart from the feed: its column info and its sub-column text. */
public class ColumnExtInfo implements Serializable {
    @SerializedName("columnInfo")
    private FeedColumnInfo columnInfo;

    @SerializedName("subColumnDesc")
    private String subColumnDesc;

    @SerializedName("personalTag")
    private String personalTag;

    @SerializedName("recommend")
    private FeedRecommendAirecTag recommend;

    @SerializedName("contentTagList")
    private List<ColumnContentTag> contentTagList;

    public FeedColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(FeedColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public String getSubColumnDesc() {
        return subColumnDesc;
    }

    public void setSubColumnDesc(String subColumnDesc) {
        this.subColumnDesc = subColumnDesc;
    }

    public String getPersonalTag() {
        return personalTag;
    }

    public FeedRecommendAirecTag getRecommend() {
        return recommend;
    }

    public List<ColumnContentTag> getContentTagList() {
        return contentTagList;
    }
}
