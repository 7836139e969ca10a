package com.netease.gl.servicefeed.feed.model.anno;

/**
 * 时光列表头部的一个筛选项：显示的名字和是否选中
 */
public class FeedListFilterType {
    /** 只看关注 */
    public static final FeedListFilterType ONLY_FOLLOWED = new FeedListFilterType("");

    public String name;
    public boolean selected;

    public FeedListFilterType(String name) {
        this.name = name;
    }
}
