package com.netease.gl.servicefeed.feed.event.feed;

/**
 * 列表底部“查看更多”点开论坛；hashCode 标识发出请求的列表
 */
public class OpenForumEvent {
    public final int hashCode;

    public OpenForumEvent(int hashCode) {
        this.hashCode = hashCode;
    }
}
