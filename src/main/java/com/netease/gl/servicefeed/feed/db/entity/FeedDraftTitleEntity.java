package com.netease.gl.servicefeed.feed.db.entity;

/**
 * 草稿箱列表里一组草稿的标题（发送失败、已保存……）
 */
public class FeedDraftTitleEntity {
    public String reason;

    public FeedDraftTitleEntity(String reason) {
        this.reason = reason;
    }
}
