package com.netease.gl.servicefeed.feed.db.entity;

/**
 * 收藏列表里的一条时光，带收藏时间（翻页游标）
 */
public class FavoFeedEntity extends FeedEntity {
    public long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
