/*
 * Event payload naming the search tab to select as one of nine fixed Chinese label strings. The
 * SelectTab @StringDef limits constructor arguments to those constants for lint only. With SOURCE
 * retention it is gone at runtime, so any string can still reach selectTab.
 */
package com.netease.gl.compfeed.search.event;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeSearchIndexEvent {

    public static final String SEARCH_EGG_MAP = "地图";
    public static final String SEARCH_GAME = "游戏";
    public static final String SEARCH_USER = "用户";
    public static final String SEARCH_GROUP_CHAT = "群聊";
    public static final String SEARCH_COMPOSITE = "综合";

    public static final String SEARCH_FEED = "实时";
    public static final String SEARCH_VIDEO = "视频";
    public static final String SEARCH_TOPIC = "话题";
    public static final String SEARCH_STRATEGY = "攻略";

    @StringDef({
            SEARCH_EGG_MAP,
            SEARCH_GAME,
            SEARCH_USER,
            SEARCH_GROUP_CHAT,
            SEARCH_COMPOSITE,
            SEARCH_FEED,
            SEARCH_VIDEO,
            SEARCH_TOPIC,
            SEARCH_STRATEGY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectTab {
    }

    /**
     * Holds the label text itself, not a numeric position, so receivers compare it against the
     * constants above.
     */
    public String selectTab;

    public ChangeSearchIndexEvent(@SelectTab String selectTab) {
        this.selectTab = selectTab;
    }
}
