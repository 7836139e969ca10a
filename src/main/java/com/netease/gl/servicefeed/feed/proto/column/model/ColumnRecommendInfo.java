package com.netease.gl.servicefeed.feed.proto.column.model;

import java.util.List;

/**
 * 专栏的推荐信息：热度、趋势标签（hot/popular/new）和榜单标签
 */
public class ColumnRecommendInfo {

    private long columnHot;

    private List<String> columnTrend;

    private List<String> columnRankList;

    private List<String> rankDescList;

    public long getColumnHot() {
        return columnHot;
    }

    public List<String> getColumnTrend() {
        return columnTrend;
    }

    public List<String> getColumnRankList() {
        return columnRankList;
    }

    public List<String> getRankDescList() {
        return rankDescList;
    }
}
