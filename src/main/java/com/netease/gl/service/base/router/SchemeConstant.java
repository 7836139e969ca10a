/*
 * String constants used as scheme keys. As interface fields, each is implicitly public static
 * final and a compile-time constant, so its value is inlined into every class that uses it, and
 * changing a value requires recompiling those classes. All values here are distinct, but several
 * differ from their constant names, so code matching an incoming key must compare against the
 * value. String equality is case-sensitive, and the values mix camelCase and snake_case.
 */
package com.netease.gl.service.base.router;

public interface SchemeConstant {
    String SPECIFIC_PAGE = "page";
    String CHATROOM = "chatRoom";
    String CHANNEL_MESSAGE = "channelMessage";
    /**
     * The value is "chatChannel", not a variant of CHATROOM's "chatRoom"; the two keys share no
     * prefix.
     */
    String CHATROOM_CHANNEL = "chatChannel";
    String H5 = "openUrl";
    String CIRCLE = "circle";
    String CHANNEL_GROUP = "channelGroup";
    String INSTALL_APK = "install_apk";
    String VOICE_ROOM = "voiceRoom";
    String OPEN_BOT_CHAT = "openBotChat";
    String OPEN_AI_PET_CHAT = "openAIPetChat";
    String OPEN_PARK = "park";
    String SELECT_TAB_BAR = "selectTabBar";
    String SELECT_NAV_TAB = "selectNavTab";
    String DISCOVERY = "discovery";
    /**
     * LONG_TEXT maps to "article", so only the value ties it to incoming keys.
     */
    String LONG_TEXT = "article";
    String COOPERATIVE_GAME = "cooperativeGame"; // 跳转合作中心
    String COLUMN = "column";
    String COLUMN_RECOMMEND_STREAM = "columnRecommendStream";
    String COLUMN_STREAM = "columnStream";
    /**
     * COMIC_HISTORY uses "columnHistory", which shares the column prefix rather than the
     * verticalComic values of COMIC and SELECT_COMIC.
     */
    String COMIC_HISTORY = "columnHistory";
    String TOP_VIDEO = "topVideoList";
    String LOGIN = "login";
    String OPEN_HISTORY = "openHistory";
    String ACCOUNT_BOX = "accountBox";
    String DETAIL = "detail";
    String USER_PAGE = "user";
    String RECOMMEND_FRIENDS = "recommendFriends";
    String OPEN_GAME = "openGame";
    String OPEN_GAME_BY_PACKAGE = "openGameByPackage";
    /**
     * "gameMatchV2" is a separate key from GAME_MATCH's "gameMatch" further down, and both exist
     * side by side.
     */
    String NEW_GAME_MATCH = "gameMatchV2";
    String GIFT_CENTER = "gameServices";
    String CHATGROUPLIST = "chatGroupList";
    /**
     * "chatGroup" is a prefix of CHATGROUPLIST's "chatGroupList", so a startsWith check would
     * match both keys.
     */
    String TEAM = "chatGroup";
    String OPEN_SINGLE_CHAT = "openSingleChat";
    String NOTIFICATION = "notification";
    String ZENNORIO = "zennoRio";
    String MATCH_PLAY = "matchPlay";
    String OPINION_PK = "debate";
    String OPEN_GAME_RECHARGE_PAGE = "openGameRechargePage"; // 唤醒游戏充值界面
    String OPEN_GAME_SINGLE_CHAT = "openGameSingleChat";
    String ANTI_ADDICTION = "antiAddiction";
    /**
     * "antiAddiction" is a prefix of this value, so any prefix match would treat the two keys as
     * one.
     */
    String ANTI_ADDICTION_GL = "antiAddictionGodlike";
    String CBGZONE = "cbgZone"; // 跳转CBG 子MODULE 界面功能
    String CREATION_DETAIL = "creation"; // 作品详情页
    String GROUP_LIST = "groupList"; // 群列表页
    /**
     * These three voice keys use snake_case with a voice_ prefix, unlike VOICE_ROOM's camelCase
     * "voiceRoom".
     */
    String INVITE_HANDS_UP = "voice_invite_hands_up"; // 邀请麦上发言
    String ACCEPT_HANDS_UP = "voice_accept_hands_up"; // 同意并发言
    String JOIN_VOICE_ROOM = "voice_join_room"; // 加入语音房
    String SHOW_POP_UP = "showPopup";
    String OPEN_CREATION_COLLECT = "creationCollection"; // 跳转创作作品收藏夹列表页
    String SWITCH_TO_SQUARE_THEN_DOWNLOAD_APP = "switchToSquareThenDownloadApp";
    String AUTH_MANAGER = "thirdPartyAuthorizeManagement"; // 授权管理页
    String SQUARE_MEDALS = "squareMedals"; // 成员勋章列表页
    String GAME_DOWNLOAD_POPUP = "gameDownloadPopup"; // 游戏下载通用弹窗
    String FRIEND = "friend";
    String COMIC = "verticalComic"; // 社区漫画
    String SELECT_COMIC = "verticalComicAdd"; // 选择漫画
    String VIDEO_TAB = "videoTab";//跳转到视频Tab页
    String TOPIC = "topic";//话题
    String UPDATE_APP = "update_app";//去更新
    String COMMODITY = "commodity";//去购买商品
    String OPEN_QRCODE_SCAN = "scan";//唤醒扫码界面
    String CUSTOM_VIDEO_STREAM = "customVideoStream";
    String FEED_BACK = "feedback";
    String GAME_CENTER = "gameCenter";//游戏库
    String GAME_CATEGORY = "gameCategory";//游戏分类榜
    String GAME_AUTH_LOGIN = "gameAuthorizeLogin";
    String OAUTH_PAGE = "oauthPage";
    /**
     * "gameSandBox" is a prefix of OPEN_GAME_SANDBOX_PERMISSIONED's "gameSandBoxPermissioned", so
     * only exact comparison tells them apart.
     */
    String OPEN_SANDBOX = "gameSandBox";
    String GAMEMANAGEMENT = "gameManagement";
    String VIDEO_STREAM = "videoStream";
    String GAME_DETAIL_PAGE = "game_detail_page";//游戏详情页
    String TICKET_AUTH = "ticketAuthorize";
    String SYNC_CONTRIBUTION_DRAFT_LIST = "syncContributionDraftList";//同步草稿开关
    String SYNC_CONTRIBUTION_LIST = "syncContributionList";//同步已上线开关
    String MATCH_CP_MAIN = "match_main";//匹配cp挑战主页
    String MATCH_CP_ACCEPT = "match_accept";//邀请cp同意/拒绝
    String MATCH_CP_CHAT = "match_chat";//进入匹配cp聊天页
    String MATCH_CP_STICKER = "match_sticker";//匹配cp贴纸
    String FOLLOW = "follow";
    String OPEN_GEM_CHAT = "openRGMChat";
    String COMPOSE = "compose";//新建内容
    String CARD_RECHARGE = "cardRecharge";//代金券充值
    String GROUP = "group";//圈组
    String GAME_PUSH_SETTING = "gamePushSetting";//游戏单独推送开关
    String OPEN_LANDING_MODAL = "openLandingModal";//唤起landing弹窗
    /**
     * "authlogin" is all lowercase and is a separate key from GAME_AUTH_LOGIN's
     * "gameAuthorizeLogin".
     */
    String AUTHLOGIN = "authlogin";
    String PUSH_SETTING = "pushSetting";//推送开关
    String FEED = "feed";//推荐贴列表
    String OPEN_MY_AI_GENERATE = "openMyAIGenerate";//跳转我的AI生成页
    String OPEN_AI_POST = "openAIPlayground";
    String OPEN_GAME_SANDBOX_PERMISSIONED = "gameSandBoxPermissioned";// 已授权的沙箱游戏
    String BOUND_GAME_ROLE_PAGE = "boundGameRolePage";//跳转到绑定游戏角色
    String GO_TO_CHECK_IN = "goToCheckIn";//跳转到签到页面
    String MATCH_SCHEDULE = "gameSchedule"; // 跳转单游戏赛事日历
    String GAME_MAP = "gameMap";
    String GAME_MATCH = "gameMatch";
    String CHECK_UPDATE = "checkUpdate";//点击检查更新
    /**
     * The list ends here; a new key must not reuse any existing value, because code that compares
     * values could not tell the two constants apart.
     */
    String GAME_ROLE_BINDING = "gameRoleBinding"; // 唤醒游戏角色绑定能力
}
