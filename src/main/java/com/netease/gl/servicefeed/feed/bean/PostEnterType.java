package com.netease.gl.servicefeed.feed.bean;

/**
 * 发布时光的入口；草稿以 ordinal 记录入口（fromTag），见 {@link PostEnterTypeHelper#getEnumByIndex(int)}
 */
public enum PostEnterType {
    OTHERS,
    SQUARE,
    SQUARE_TOPIC_FEED_LIST,
    MOMENT,
    DISCOVERY_AREA,
    SPOTLIGHT,
    MALL,
    OPINION_PK,
    U5_MAP_DETAIL,
    POST_SYNC_CREATED_WORK,
    WEB_OPENCOMPOSEPAGE,
    WEB_OPEN_SYNC_COMPOSE_PAGE
}
