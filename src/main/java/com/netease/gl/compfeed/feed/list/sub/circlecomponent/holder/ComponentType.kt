/*
 * Defines the integer codes for feed component kinds as compile-time constants in one object, so
 * each can serve directly as a when-branch label. The codes fall into bands: two negative markers,
 * one small value, then blocks in the 1000s, 2000s and 3000s. Every value here is distinct, so a
 * new constant must take an unused number.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

object ComponentType {
    /**
     * Both negative codes sit below every positive band, so neither can collide with any other
     * code in this object.
     */
    const val UNKNOWN = -1
    const val NONE = -2

    const val DIVIDER = 1

    const val WELFARE = 1000
    const val WELFARE_BINDROLE = 1001
    const val WELFARE_GAMELAUNCH_WEEK = 1002
    const val WELFARE_GAMELAUNCH_EVENT = 1003
    const val WELFARE_GAMELAUNCH_MONTH = 1004
    const val WELFARE_GAMELAUNCH_MONTH_ACCUMULATED = 1005
    const val WELFARE_GAMELAUNCH_DISPOSABLE_ACCUMULATED = 1006
    /**
     * 1028 and 1029 sit here out of numeric order, so read the whole object before choosing a new
     * code.
     */
    const val WELFARE_VIP_WEEK = 1028
    const val WELFARE_VIP_MONTH = 1029

    const val WELFARE_VIDEO_DAILY_DURATION_TASK = 1020
    const val WELFARE_VIDEO_DAILY_SLIDE_TASK = 1021

    const val CAROUSEL = 2003
    const val BANNER = 2007
    const val TOOL = 2008
    const val NOTICE = 2009
    const val SCORE_BOARD_NEW = 2013
    const val HOT_BOARD_NEW = 2014

    const val NEW_INCENTIVE_ACT = 2015
    const val NEW_INCENTIVE_VIDEO = 2016
    const val NEW_INCENTIVE_WELFARE = 2017
    const val NEW_INCENTIVE_ACT_NEW = 2018
    const val NEW_INCENTIVE_VIDEO_NEW = 2019
    const val NEW_INCENTIVE_WELFARE_NEW = 2020

    const val STAR_GROUP = 2010
    const val SINGLE_IMAGE = 2001
    const val FOUR_IMAGE = 2002
    const val TOPIC = 2000
    /**
     * 1000s codes also appear in this 2000s group, so a value's band does not show where it is
     * declared.
     */
    const val RECOMMENDED_FEED = 1008
    const val RECOMMENDED_FEED_BODY = 1017

    const val FEED_CONTENT_HEAD_V2 = 2004
    const val FEED_CONTENT_BODY_V2 = 2005
    const val TOPIC_SET = 2006

    const val CIRCLE_TOP_V3 = 3000


    const val ACHIEVEMENTS = 1015
    const val L36_GANG = 1014
    const val PRE_BUILD_GANG = 1013
    const val PRE_BUILD_GANG_V2 = 1034
    const val CHATROOM = 1009
    const val COMPETITION_TASK = 3009

    const val POINTS_MALL = 1010
    const val POINTS_MALL_TASK = 1012
    const val POINTS_MALL_CHECK_IN = 1011
    const val MKEY_WIDGET = 3010

    const val GIFT_PACKAGE = 3008

    const val MAP_PARADISE = 1007
    const val U5_CHALLENGE = 1016
    const val NEW_VERSION = 1018
    const val NEW_GAME = 1022
    const val WELFARE_FRESHER = 1025
    const val WELFARE_ACT = 1024
    const val WELFARE_AREA = 1023
    const val BN_GAME = 1026
    const val THEME_CONTENT = 1027
    const val NEW_INCENTIVE_GUIDE = 1037
    const val ACQUISITION_ACTIVATION = 1019

    const val FLATBREAD = 1030
    const val DAILY_ACHIEVEMENT = 1031

    const val GAME_GANG = 1032
    const val POINT_CARD = 1033
    const val VIP_CURRENCY = 1035
    const val DUAL_METRICS = 1036

    // 单图
    const val SINGLE_IMAGE_V3 = 3001

    // 双图
    const val DOUBLE_IMAGE_V3 = 3002

    // 四图
    const val FOUR_IMAGE_V3 = 3003

    // text
    const val TEXT_V3 = 3004

    // 玩法要点
    const val PLAY_ESSENTIAL_MODULE_V3 = 3005

    const val COMMON_ROLE_WIDGET = 3006

    const val RED_BOOK_ACTIVITY = 3007
}
