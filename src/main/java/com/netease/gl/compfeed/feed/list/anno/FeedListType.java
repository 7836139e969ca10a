package com.netease.gl.compfeed.feed.list.anno;

/**
 * The kinds of feed list; a list fragment answers its kind's {@link #type} from getType() or
 * getFeedListType(), and the adapter and loggers branch on it.
 */
public enum FeedListType {
    ADMIN_FEED(1),
    CBG_EQUIP(2),
    CBG_FEED(3),
    CIRCLE_STAGGERED(4),
    COMIC_HISTORY(5),
    COMIC_HISTORY_FAVORITE(6),
    COMIC_HISTORY_LIKE(7),
    COMIC_SEARCH(8),
    CREATE_TOP(9),
    DISCOVERY_CLOUD_GAME(10),
    DISCOVERY_VIDEO(11),
    FAVORITE_TYPE(12),
    FEED_CHANNEL(13),
    FEED_PLAZA(14),
    GAME_DETAIL(15),
    GAME_STRATEGY(16),
    GC_CC_AUDIO_LIST(17),
    GC_LIST(18),
    GC_SEARCH(19),
    GC_SQUARE(20),
    GC_VIDEO(21),
    GROUP_TYPE(22),
    HOME_PAGE_TYPE(23),
    HOT_TYPE(24),
    MALL_PRODUCT(25),
    MALL_TALENT(26),
    MOMENTS(27),
    OPINION_PK(28),
    PRODUCT_COMMENT(29),
    RECOMMENDATION_TYPE(30),
    ROLE_PAGE_TYPE(31),
    SCORE_FEED(32),
    SEARCHFEED_TYPE(33),
    SEARCH_CARD_STRATEGY(34),
    THEATER(35),
    TIMELINE_TYPE(36),
    TOPIC_TYPE(37),
    U5_MAP_FEED(38),
    UNIVERSAL_LIKE_TYPE(39),
    USER_COMMENT(40),
    USER_IMAGE(41),
    USER_VIDEO(42);

    public final int type;

    FeedListType(int type) {
        this.type = type;
    }
}
