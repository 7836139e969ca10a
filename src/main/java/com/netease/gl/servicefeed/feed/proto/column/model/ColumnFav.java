package com.netease.gl.servicefeed.feed.proto.column.model;

/**
 * 一条专栏收藏：收藏记录的 id 和被收藏的专栏
 */
public class ColumnFav {
    private String id;
    private String columnId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 被收藏的专栏；批量取消收藏时只按专栏 id 建出收藏（setId），此时即为该 id
     */
    public String getColumnId() {
        return columnId != null ? columnId : id;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
