/*
 * Shared string codes for search-related tracking: a card info key, visit locations, sort orders
 * and how a search result was reached. Constants live in one interface, so an implementing class
 * can use them unqualified.
 */
package com.netease.gl.compfeed.log.search;

public interface ISearchLogHelper {
    String CARD_INFO = "card_info";

    /**
     * 拜访点位
     */
    String VISIT_LOCATION_GAME_SEARCH = "1";
    String VISIT_LOCATION_GROUP = "2";
    String VISIT_LOCATION_FRIEND_TAB = "8";
    String VISIT_LOCATION_NEW_FRIEND = "9";
    String VISIT_LOCATION_CIRCLE_TAB = "1";
    String VISIT_LOCATION_CIRCLE = "2";
    String VISIT_LOCATION_FOLLOW_TAB = "3";
    String VISIT_LOCATION_FOLLOW = "4";
    String VISIT_LOCATION_DISCOVERY = "3";
    String VISIT_LOCATION_DISCOVERY_RECOMMEND = "4";
    String VISIT_LOCATION_DISCOVERY_SPOTLIGHT = "5";
    String VISIT_LOCATION_DISCOVERY_CLOUD_GAME = "6";
    String VISIT_LOCATION_COMIC = "8";
    String VISIT_LOCATION_COMIC_TAB = "11";
    String VISIT_LOCATION_FRIEND = "5";
    String VISIT_LOCATION_VOICE_ROOM = "7";
    String VISIT_LOCATION_HOMEPAGE = "6";
    String VISIT_LOCATION_CHANNEL = "10";

    String SORT_TYPE_NEW = "1";// 最新
    String SORT_TYPE_HOT = "2";// 最热

    /**
     * Search-trigger codes run "1" to "8", with "-9999" for the case where no trigger applies.
     */
    String CLK_SEARCH_RESULT_NONE = "-9999";// 无
    String CLK_SEARCH_RESULT_HISTORY = "1";// 历史浏览
    String CLK_SEARCH_RESULT_TIPS = "2";// 下拉提词
    String CLK_SEARCH_RESULT_KEYBOARD = "3";// 点击键盘搜索
    String CLK_SEARCH_RESULT_SWITCH = "4";// 切换频道
    String CLK_SEARCH_RESULT_RELATION = "5";// 点击延伸词搜索
    String CLK_SEARCH_RESULT_FRIEND = "6";// 点击好友看ta
    String CLK_SEARCH_RESULT_PRE_KEY = "7";// 近期搜索词
    String CLK_SEARCH_RESULT_OTHER_RETURN = "8";// 非此页面返回的操作
}
