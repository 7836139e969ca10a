package com.netease.gl.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description    : 不同 RouterAction 定义为不同类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RouterAction {
    /**
     * 不支持的 scheme
     */
    int UNSUPPORTED_SCHEME = -1;
    int CC_LIVE = 1;
    /**
     * 社区 feed 信息流
     */
    int FEED = 2;
    /**
     * 游戏中心
     */
    int GAME_CENTER = 3;
    /**
     * H5 页面
     */
    int H5 = 4;
    /**
     * 需要登录的 H5 页面
     */
    int H5_NEED_LOGIN = 12;
    /**
     * 长文
     */
    int LONG_TEXT = 5;
    /**
     * 用户主页
     */
    int USER_PAGE = 6;
    int OPINION_PK = 7;
    /**
     * 专题
     */
    int TOPIC = 8;
    /**
     * 广告视频
     */
    int AD_VIDEO = 9;
    int ORIGIN_PAGE = 10;
    /**
     * 开启游戏
     */
    int START_GAME = 11;
    /**
     * 福利中心
     */
    int WELFARE_CENTER = 13;
    /**
     * 客服页面
     */
    int CUSTOMER_SERVICE = 14;
    /**
     * 游戏安全模式
     */
    int GAME_SAFE_MODE = 15;
    int GAME_ROLE_OFFLINE = 16;
    /**
     * 游戏安全查询
     */
    int GAME_SAFE_QUERY = 17;
    int CMS_CIRCLE_MODULE = 18;
    /**
     * 游戏攻略
     */
    int GAME_STRATEGY = 19;
    /**
     * 游戏百科
     */
    int GAME_WIKI = 20;
    /**
     * 战队信息
     */
    int TEAM_INFO = 21;
    /**
     * 游戏 mkey
     */
    int MKEY = 22;
    /**
     * 游戏 mkey 失效
     */
    int MKEY_INVALID = 23;
    /**
     * 跳转消息页面
     */
    int MESSAGE_PAGE = 24;
    /**
     * 游戏列表选择
     */
    int SELECT_GAME = 25;
    /**
     * 登录页面
     */
    int LOGIN = 26;
    /**
     * 漫画
     */
    int COMIC = 27;
    int SELECT_COMIC = 28;
    /**
     * 参与比赛
     */
    int MATCH_PLAY = 29;
    /**
     * 圈子
     */
    int CIRCLE = 30;
    /**
     * 发帖
     */
    int COMPOSE = 31;
    /**
     * 好友页
     */
    int FRIEND_PAGE = 32;
    /**
     * 跳转论坛
     */
    int FORUM = 33;
    /**
     * 跳转推荐 feed
     */
    int FEED_RECOMMEND = 34;
    /**
     * 跳转游戏详情页
     */
    int GAME_DETAILS = 35;
    int ACCOUNTBOX = 36;
    /**
     * 跳转视频 feed 流
     */
    int VIDEO_FEED = 37;
    /**
     * 跳转专栏
     */
    int COLUMN = 38;
    /**
     * 跳转模板 feed 流
     */
    int TEMPLATE_FEED_STREAM = 40;
    /**
     * 跳转商城
     */
    int MALL = 41;
    int PRODUCT = 42;
    /**
     * 出发去打卡
     */
    int GO_TO_CHECK_IN = 43;
    int MY_FOLLOWER = 44;
    /**
     * 插入一条 feed 贴
     */
    int INSERT_FEED = 45;
    /**
     * 跳转群聊页面
     */
    int CHAT_GROUP_PAGE = 46;
    int AUTHLOGIN = 47;
    /**
     * 跳转勋章广场
     */
    int SQUARE_MEDALS = 48;
    /**
     * GL助手页面
     */
    int GL_ASSISTANT = 49;
    /**
     * 跳转消息推送设置页
     */
    int PUSH_SETTING_PAGE = 50;
    /**
     * 跳转游戏助手
     */
    int GAME_ASSISTANT = 51;
    /**
     * 关注页面
     */
    int FOLLOW = 53;
    /**
     * 礼包中心
     */
    int GIFT_CENTER = 58;
    /**
     * 顶部视频
     */
    int TOP_VIDEO = 59;
    /**
     * 匹配CP主页
     **/
    int MATCH_CP_MAIN = 60;
    /**
     * 匹配CP聊天页
     **/
    int MATCH_CP_CHAT = 61;
    int MATCH_CP_STICKER = 62;
    /**
     * CP接受弹框
     **/
    int MATCH_CP_ACCEPT = 63;
    /**
     * 游戏管理页面
     */
    int GAME_MANAGEMENT = 64;
    /**
     * 跳转安装游戏 pkg
     */
    int INSTALL_APK = 65;
    /**
     * 游戏下载拦截页
     */
    int GAME_DOWNLOAD_INTERCEPT = 66;
    /**
     * 跳转预约详情
     */
    int GAME_BOOK = 67;
    /**
     * 更新 app
     */
    int UPDATE_APP = 68;
    /**
     * 跳转游戏分类入口页
     */
    int GAME_CLASSIFY = 69;
    /**
     * CC语音
     */
    int CC_VOICE = 70;
    /**
     * 跳转游戏分类页面
     */
    int GAME_CATEGORY = 71;
    /**
     * 推荐好友
     */
    int RECOMMEND_FRIENDS = 72;
    /**
     * 根据游戏包名打开游戏
     */
    int OPEN_GAME_BY_PACKAGE = 73;
    /**
     * 跳转云游戏
     */
    int CLOUD_GAME = 74;
    int DISCOVERY_CHECK = 76;
    /**
     * 防沉迷
     */
    int ANTI_ADDICTION = 77;
    /**
     * 意见反馈
     */
    int FEED_BACK = 78;
    int CBG_ZONE = 79;
    /**
     * 跳转群
     */
    int GROUP = 80;
    /**
     * 跳转群列表
     */
    int GROUP_LIST = 81;
    /**
     * 显示弹窗
     */
    int SHOW_POP_UP = 82;
    /**
     * 跳转游戏赛事页面
     */
    int GAME_MATCH = 83;
    /**
     * 跳转合作小游戏
     */
    int COOPERATIVE_GAME = 84;
    /**
     * 跳转单聊会话
     */
    int OPEN_SINGLE_CHAT = 85;
    /**
     * mkey 的迁移和校验
     */
    int MKEY_MIGRATE_CHECK = 86;
    /**
     * 跳转oauth三方登录
     */
    int OAUTH_PAGE = 87;
    /**
     * 跳转聊天室列表
     */
    int CHATROOM = 88;
    /**
     * 跳转聊天室
     */
    int CHATROOM_CHANNEL = 89;
    /**
     * 通知中心子页面
     */
    int NOTIFICATION_PAGE = 90;
    int CC_PINCODE = 91;
    /**
     * 进入频道
     */
    int CHANNEL_GROUP = 92;
    /**
     * 频道消息
     */
    int CHANNEL_MESSAGE = 93;
    int SCHEME_URL = 94;
    /**
     * 跳转到指定页面
     */
    int SPECIFIC_PAGE = 95;
    int CC_LIVE_CBG_ATTRACT = 96;
    /**
     * 落地页
     */
    int LANDING_PAGE = 97;
    int SQUARE_DOWNLOAD = 98;
    /**
     * 跳转游戏充值页
     */
    int OPEN_GAME_RECHARGE_PAGE = 99;
    /**
     * 选中底部导航条中某个tab
     */
    int SELECT_TAB_BAR = 100;
    /**
     * 选中分区导航条中某个tab
     */
    int SELECT_NAV_TAB = 101;
    /**
     * 广告礼券
     */
    int AD_TICKET = 102;
    /**
     * 游戏地图评论
     */
    int U5_GAME_MAP_COMMENT = 103;
    int PARK = 104;
    /**
     * u5地图详情页
     */
    int U5_MAP_DETAIL = 105;
    /**
     * u5 地图收藏
     */
    int U5_MAP_COLLECT = 106;
    /**
     * 游戏推送设置页
     */
    int GAME_PUSH_SETTING = 107;
    /**
     * 跳转消息通知
     */
    int NOTIFICATION = 108;
    /**
     * 角色独立页面
     */
    int GAME_ROLE_PAGE = 109;
    /**
     * 检查更新
     */
    int GL_CHECK_UPDATE = 110;
    int VIDEO_STREAM_WELFARE = 111;
    /**
     * 短视频页面
     */
    int VIDEO_STREAM = 112;
    /**
     * 跳转到视频 tab
     */
    int VIDEO_TAB = 113;
    /**
     * 游戏角色绑定
     */
    int GAME_ROLE_BINDING = 114;
    /**
     * 自定义视频流
     */
    int CUSTOM_VIDEO_STREAM = 115;
    /**
     * 跳转到充值页面
     */
    int CARD_RECHARGE = 116;
    /**
     * Ticket 鉴权
     */
    int TICKET_AUTH = 117;
    /**
     * 跳转到鉴权管理页面
     */
    int AUTH_MANAGER = 118;
    /**
     * 游戏授权登录
     */
    int GAME_AUTH_LOGIN = 119;
    /**
     * 同步投稿列表
     */
    int SYNC_CONTRIBUTION_LIST = 120;
    /**
     * 短链口令跳转
     */
    int SHORT_LINK = 121;
    /**
     * 同步投稿草稿列表
     */
    int SYNC_CONTRIBUTION_DRAFT_LIST = 122;
    /**
     * 打开沙盒窗口
     */
    int OPEN_SANDBOX = 123;

    /**
     * 打开二维码扫描
     */
    int OPEN_QRCODE_SCAN = 124;

    int OPEN_BOT_CHAT = 125;

    int NEW_MATCH_SUBJECT = 126;

    /**
     * 广场评分详情
     */
    int SQUARE_SCORE_DETAIL = 127;

    int OPEN_RGM_CHAT = 128;
    /**
     * 小程序确认页面
     */
    int MINI_PROGRAM_CONFIRM = 129;

    /**
     * 圈子红包页
     */
    int CIRCLE_RED_PACKET = 130;

    /**
     * 游戏赛事日程页面
     */
    int GAME_MATCH_SCHEDULE = 131;

    int LYNX = 132;

    int ANTI_ADDICTION_GL = 133;

    int OPEN_SANDBOX_TIYAN_SERVER = 134;

    /**
     * 跳转至 AI 宠物聊天窗口
     */
    int OPEN_AI_PET_CHAT = 135;

    int SCORE_COMMENT = 136;

    int OPEN_AI_POST = 137;

    int OPEN_MY_AI_GENERATE = 138;

    /**
     * 评分榜分享
     */
    int SCORE_RANK_SHARE = 139;

    /**
     * 透明 webview activity
     */
    int TRANSPARENT_WEBVIEW_ACTIVITY = 140;

    int COLUMN_STREAM = 141;

    /**
     * 游戏下载弹窗
     */
    int GAME_DOWNLOAD_POPUP = 142;

    int COLUMN_RECOMMEND_STREAM = 143;

    /**
     * 跳转游戏单聊
     */
    int OPEN_GAME_SINGLE_CHAT = 144;

    /**
     * 跳转漫画历史
     */
    int COMIC_HISTORY = 145;

    /**
     * 跳转历史
     */
    int OPEN_HISTORY = 146;
}
