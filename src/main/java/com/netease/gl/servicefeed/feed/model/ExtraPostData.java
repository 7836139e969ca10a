package com.netease.gl.servicefeed.feed.model;

import com.netease.gl.servicefeed.feed.bean.PostEnterType;

/**
 * 发布/转发时光时随内容一起带上的数据：投票卡片和发布入口
 */
public class ExtraPostData {
    public FeedVoteInfo.FeedVoteCard feedVoteCard;
    public PostEnterType postEnterType;
}
