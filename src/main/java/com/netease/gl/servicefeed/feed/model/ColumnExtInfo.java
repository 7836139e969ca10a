package com.netease.gl.servicefeed.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A feed's column data fetched apart from the feed: its column info and its sub-column text. */
public class ColumnExtInfo implements Serializable {
    @SerializedName("columnInfo")
    private FeedColumnInfo columnInfo;

    @SerializedName("subColumnDesc")
    private String subColumnDesc;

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
}
