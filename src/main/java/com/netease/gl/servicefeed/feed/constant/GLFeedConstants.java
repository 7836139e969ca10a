/*
 * Groups the feed module's integer codes into nested interfaces: feed list types, comment sort
 * order, action-sheet item codes and like/favorite codes, plus two top-level limits. Every field
 * in an interface is implicitly public static final. Because these are compile-time constants,
 * Java copies their values into the classes that use them, so changing a value needs those classes
 * recompiled.
 */
package com.netease.gl.servicefeed.feed.constant;

public interface GLFeedConstants {

    // 动态详情默认加载数量
    int FEED_DETAIL_LOAD_COUNT = 20;

    // 评论请求最大重复次数
    int COMMENT_REQ_MAX_REPEAT_COUNT = 3;

    /**
     * FeedType is marked deprecated but still compiles for callers. Its values run from 0 to 14
     * with no gaps, so the next unused value is 15.
     */
    @Deprecated
    interface FeedType {
        int TIMELINE_TYPE = 0;
        int HOT_TYPE = 1;
        int TOPIC_TYPE = 2;
        int HOME_PAGE_TYPE = 3;
        int UNIVERSAL_LIKE_TYPE = 4;
        int FAVORITE_TYPE = 5;
        int SEARCHFEED_TYPE =6;
        int ROLE_PAGE_TYPE =7;
        int USER_ALBUM = 8;
        int GC_SQUARE = 9;
        int GC_LIST = 10;
        int GC_VIDEO = 11;
        int GC_SEARCH = 12;
        int OPINION_PK = 13;
        int GAME_DETAIL = 14;
    }

    /**
     * 评论排序方式
     */
    interface CommentSort {
        /**
         * Hot order is 0 and time order is 1; a sort value outside these two has no named meaning
         * here.
         */
        int HOT = 0;
        int TIME = 1;
    }


    /**
     * Codes here are not in numeric order: 14 sits before 12, and 116 to 118 come before 25.
     * Values such as 1, 6 and 10 are skipped. Every value listed is distinct, so a new action
     * needs a value not already used here, or it cannot be told apart from an existing one.
     */
    interface ActionSheet {
        int ACTION_CANCEL = 0;
        int ACTION_ALBUM = 2;
        int ACTION_TAKE = 3;
        int ACTION_SHARE = 4;
        int ACTION_FAVORITE = 5;
        int ACTION_REPLY = 7;
        int ACTION_REPOST = 8;
        int ACTION_VIDEO = 9;
        int ACTION_UN_VOTE = 14;
        int ACTION_REPORT = 12;
        int ACTION_ALL_FEED = 116;
        int ACTION_OWN_FEED = 117;
        int ACTION_REVIEWING_FEED = 118;

        int ACTION_MESSAGE = 25;
        int ACTION_ALIAS = 17;
        int ACTION_FEED_DETAIL = 18;
        int ACTION_TOPIC_STICK = 19;
        int ACTION_TOPIC_UN_STICK = 20;
        int ACTION_TOPIC_PICK = 21;
        int ACTION_TOPIC_UN_PICK = 22;
        int ACTION_TOPIC_REMOVE = 23;
        int ACTION_TOPIC_PICK_OTHER = 24;

        int ACTION_ADMIN_MANAGER = 141;
        int Action_VIDEO_FEEDBACK = 142;
        int ACTION_TOPIC_HANDPICK_FEED_TOP = 143;
        int ACTION_TOPIC_HANDPICK_FEED_DOWN = 144;

        int ACTION_GROUP_MANAGE_DELETE_COMMENT = 150;
        int ACTION_GROUP_MANAGE_SHIELD_USER = 151;
        int ACTION_GROUP_CANCEL_MANAGE_SHIELD_USER = 152;

        int ACTION_ADD_FAV_EMOJI = 122;
        int ACTION_ADD_EMOTION = 159;
        int ACTION_RED_PACKET_HELP_CENTER = 153;
        int ACTION_SAVE_DRAFT = 110;
        int ACTION_DONT_SAVE_DRAFT = 111;
        int ACTION_DONT_UPDATE_DRAFT = 112;

        int ACTION_FEED_VISIBILITY_ALL = 154;
        int ACTION_FEED_VISIBILITY_FRIEND = 155;
        int ACTION_FEED_INTERACT_ALL = 156;
        int ACTION_FEED_INTERACT_FRIEND = 157;
        int ACTION_FEED_INTERACT_NONE = 158;
        int ACTION_FEED_UNSILENCE = 140;
        int ACTION_FEED_RECOVER = 139;
        int ACTION_NOT_INTEREST_FEED = 134;
        int ACTION_NOT_INTEREST_OLD = 135;
        int ACTION_NOT_INTEREST_REPEAT = 136;
        int ACTION_NOT_INTEREST_USER = 137;
        int ACTION_NOT_INTEREST_GAME = 138;
        int ACTION_NOT_INTEREST_TOPIC = 160;
        int ACTION_NOT_INTEREST_DISCOMFORT = 161;

    }

    //点赞/收藏
    interface LikeFavorite{
        /**
         * Each value is a literal rather than an offset from BASE, so changing BASE leaves TIME at
         * 1001 and UNKNOW at 1002.
         */
        int BASE   = 1000;
        int TIME   = 1001;
        int UNKNOW = 1002;
    }

}
