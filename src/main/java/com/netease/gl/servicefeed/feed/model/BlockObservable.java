package com.netease.gl.servicefeed.feed.model;

/**
 * 圈子版块收起（1）或展开（2）的事件，带上被操作的版块
 */
public class BlockObservable {
    public static final int ACTION_PACK_UP = 1;
    public static final int ACTION_UNFOLD = 2;

    public final int action;
    public final AppConfigWrapData data;

    public BlockObservable(int action, AppConfigWrapData data) {
        this.action = action;
        this.data = data;
    }
}
