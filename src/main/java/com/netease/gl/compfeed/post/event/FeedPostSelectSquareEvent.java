package com.netease.gl.compfeed.post.event;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;

/**
 * 发帖页选中了圈子或分类.
 */
public class FeedPostSelectSquareEvent {

    public AppConfigEntity appConfigEntity;

    public FeedClassify feedClassify;

    public FeedPostSelectSquareEvent(AppConfigEntity appConfigEntity) {
        this.appConfigEntity = appConfigEntity;
    }

    public FeedPostSelectSquareEvent(FeedClassify feedClassify) {
        this.feedClassify = feedClassify;
    }
}
