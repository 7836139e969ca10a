/*
 * Integer codes for notification jump targets, declared in an interface so each field is
 * implicitly public static final. As compile-time constants their values are copied into the
 * classes that use them, so changing a code means recompiling those classes.
 */
package com.netease.gl.serviceim.business.system.constant;

public interface GLNotificationJumpConst {
    int JUMP_TYPE_UNKNOWN = 0;
    int JUMP_TYPE_TEXT = 1;
    int JUMP_TYPE_LINK = 4;
    int JUMP_TYPE_TOPIC=6;
    int JUMP_TYPE_PERSONAL=7;
    int JUMP_TYPE_HANDPICKED_TOPIC=8;
    /**
     * 私信
     */
    int JUMP_TYPE_CHAT =9;
    /**
     * 选项pk页
     */
    int JUMP_TYPE_OPTION_PK =10;
    /**
     * CC直播
     */
    int JUMP_TYPE_CC_LIVE = 11;
    /**
     *游戏中心
     */
    int JUMP_TYPE_GAME_CENTER =12;
    /**
     * mkey失效
     */
    int JUMP_TYPE_MKEY_INVALID = 13;
    /**
     * 我的粉丝页
     */
    int JUMP_TYPE_MY_FOLLOWER = 14;
    /**
     * 插入动态
     */
    int JUMP_TYPE_INSERT_FEED = 15;
    /**
     * 助手页
     */
    int JUMP_TYPE_ASSISTANT = 16;

    /**
     * scheme跳转
     */
    int JUMP_TYPE_SCHEME = 17;
    int JUMP_TYPE_FOR_ME = 18;
    /**
     * 评论
     */
    int JUMP_TYPE_COMMENT = 19;
    /**
     * 点赞
     */
    int JUMP_TYPE_LIKE = 20;

    /**
     * U5 地图评论
     */
    int JUMP_TYPE_U5_GAME_MAP_COMMENT = 21;

    /**
     * 高分评论
     */
    int JUMP_TYPE_SCORE_COMMENT = 23;

    /**
     * The only negative code; every other code here is zero or above.
     */
    int JUMP_TYPE_P2S = -1;
}
