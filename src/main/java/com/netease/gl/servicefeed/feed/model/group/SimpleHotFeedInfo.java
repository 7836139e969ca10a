package com.netease.gl.servicefeed.feed.model.group;

/**
 * 小组列表里展示的一条热门时光：类型、内容（时光内容的 json）和评论数
 */
public class SimpleHotFeedInfo {
    public int type;
    public String content;
    public Record record;

    public static class Record {
        public int commentCount;
    }
}
