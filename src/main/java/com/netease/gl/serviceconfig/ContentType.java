/*
 * Defines the integer codes that tag content cards and page modules, together with an Android
 * @IntDef annotation type so lint can limit annotated int values to the listed codes. The
 * constants live inside the annotation type itself, which makes each one implicitly public static
 * final and usable as a switch case label. The annotation carries no runtime data and the codes
 * stay plain ints, so the restriction is checked only at build time.
 */
package com.netease.gl.serviceconfig;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ContentType.USER_LIST, ContentType.IMAGE_INFO, ContentType.TOOLS_2, ContentType.LINK_NEED_LOGIN, ContentType.VISIT_HISTORY,
        ContentType.START_GAME, ContentType.LIST, ContentType.CC_VOICE,
        ContentType.LINK, ContentType.BANNER, ContentType.TOPIC, ContentType.GAME_TOOL, ContentType.FEED,
        ContentType.GROUP, ContentType.GROUP_TAG, ContentType.USER, ContentType.USER_LIST_2,
        ContentType.LONG_TEXT, ContentType.TOPIC_RECOMMEND, ContentType.USER_LIST_3, ContentType.WELFARE_CENTER,
        ContentType.FEED_SUB_LIST, ContentType.GAME_CIRCLE_FEED_SQUARE, ContentType.GAME_CIRCLE_FEED_VIDEO, ContentType.GROUP_LIST_2,
        ContentType.INFORMATION, ContentType.GAME_ROLE_OFFLINE, ContentType.GAME_SAFE_MODE, ContentType.GC_FEED_SUB_LIST_SQUARE,
        ContentType.GC_FEED_SUB_LIST_WELL, ContentType.GAME_LOGIN_QUERY, ContentType.GAME_CONSUME_QUERY, ContentType.GC_GAME_CONTENT_DES, ContentType.NEW_GAME_BOOKING,
        ContentType.CC_LIVE_LIST, ContentType.GC_RANK_LIST,
        ContentType.GAME_CENTER, ContentType.TEXT_INFO, ContentType.SINGLE_IMAGE, ContentType.DOUBLE_IMAGE, ContentType.FOUR_IMAGE,
        ContentType.GAME_STRATEGY, ContentType.GAME_WIKI, ContentType.WIKI_LINK_1, ContentType.WIKI_CHAT_GROUP, ContentType.GAME_VIDEO, ContentType.GAME_VIDEO_WITH_TITLE,
        ContentType.WIKI_LINK_2, ContentType.WIKI_LONG_TEXT, ContentType.FORUM_CONFIG, ContentType.MKEY, ContentType.COMMENT_EMOJI, ContentType.GAME_OPTION,
        ContentType.GAME_TAGS, ContentType.GAME_GAME_RECOMMEND, ContentType.GAME_CIRCLE_HOME_RECOMMEND, ContentType.CIRCLE_INVITE, ContentType.VIDEO_FEED, ContentType.GAME_OFFICIAL,
        ContentType.GAME_WIKI_TRIPLE_IMG, ContentType.GAME_WIKI_NEW_FOUR_IMG, ContentType.TEMPLATE_FEED_STREAM, ContentType.DUAL_COLUMN_AI_AD,
        ContentType.MALL, ContentType.MALL_ID, ContentType.MALL_TAB, ContentType.MALL_BANNER, ContentType.MALL_PLACE, ContentType.MALL_RECOMMEND_TAB, ContentType.MALL_TALENT,
        ContentType.MALL_WIKI, ContentType.MALL_SQUARE, ContentType.PRODUCT, ContentType.GROUP_RANK,
        ContentType.GAME_ASSISTANT, ContentType.GAME_VIDEO_RECOMMEND, ContentType.CC_LIVE_STREAM,
        ContentType.GAME_TYPE, ContentType.DISCOVERY_GAME_1, ContentType.DISCOVERY_GAME_2, ContentType.DISCOVERY_GAME_3,
        ContentType.CC_VOICE_ROOM_LIST, ContentType.VOICE_ROOM_LIST,
        ContentType.DISCOVERY_CLOUD_GAME, ContentType.DISCOVERY_CLOUD_GAME_NEWS,
        ContentType.DISCOVERY_RECOMMEND, ContentType.CBG_ZONE, ContentType.CBG_ENTRY,
        ContentType.GROUP_DETAIL, ContentType.GROUP_ENTRANCE, ContentType.POINT_ACTIVITY, ContentType.SUBSCRIBE_GAME,
        ContentType.CURRENCY_ACTIVITY_ENTRANCE, ContentType.SQUARE_GROUP_FEED_STREAM,
        ContentType.DISCOVERY_GAME_TYPE_CARD, ContentType.DISCOVERY_GAME_LIST,
        ContentType.DISCOVERY_GAME_ACTIVITY, ContentType.DISCOVERY_GAME_AD,ContentType.DISCOVERY_GAME_CHRONICLE,
        ContentType.CBG_CC_LIVE_SINGLE_IMAGE, ContentType.EGG_PARTY_MAP_LIB, ContentType.GAME_LEFT_PICTURE_RIGHT_TEXT,
        ContentType.RECHARGE_CARD, ContentType.VIDEO_CIRCLE_TAB, ContentType.VIDEO_CIRCLE_TAB_CUSTOM, ContentType.VIDEO_CIRCLE_TAB_COMMUNITY, ContentType.VIDEO_CIRCLE_TAB_HOME,
        ContentType.VIDEO_CIRCLE_TAB_COMMUNITY_HOME_PAGE, ContentType.CIRCLE_DUAL_COLUM_AD,
        ContentType.TOPIC_FEED_LIST, ContentType.DISCOVERY_GAME_FEATURE_ACCESS, ContentType.DISCOVERY_GAME_TIME_LINE,
        ContentType.VIDEO_CIRCLE_TAB_MATCH_SUBJECT, ContentType.VIDEO_CIRCLE_TAB_SERVER_TAB, ContentType.REDBOOK_CIRCLE_TAB, ContentType.REDBOOK_CIRCLE_TAB_WELFARE,
        ContentType.REDBOOK_CIRCLE_TAB_RECOMMEND, ContentType.REDBOOK_CIRCLE_SUB_TAB_CUSTOM, ContentType.REDBOOK_CIRCLE_TAB_TOP_TOOL, ContentType.REDBOOK_CIRCLE_MAP_TYPE,
        ContentType.REDBOOK_CIRCLE_START_GAME, ContentType.REDBOOK_CIRCLE_GROUP_RANK, ContentType.REDBOOK_CIRCLE_SMALL_KING_KONG, ContentType.REDBOOK_CIRCLE_NEW_VERSION,
        ContentType.REDBOOK_CIRCLE_TAB_CUSTOM, ContentType.REDBOOK_CIRCLE_WELFARE_CONTAINER, ContentType.REDBOOK_CIRCLE_WELFARE_ACT, ContentType.REDBOOK_CIRCLE_WELFARE_GAMELAUNCH_WEEK,
        ContentType.REDBOOK_CIRCLE_WELFARE_GAMELAUNCH_MONTH, ContentType.REDBOOK_CIRCLE_WELFARE_VIP_WEEK, ContentType.REDBOOK_CIRCLE_WELFARE_WELFARE_GAMELAUNCH_MONTH_ACCUMULATED,
        ContentType.REDBOOK_CIRCLE_WELFARE_WELFARE_GAMELAUNCH_DISPOSABLE_ACCUMULATED, ContentType.REDBOOK_CIRCLE_WELFARE_WELFARE_BIND_ROLE, ContentType.REDBOOK_CIRCLE_WELFARE_FRESHER,
        ContentType.REDBOOK_CIRCLE_WELFARE_VIP_MONTH, ContentType.REDBOOK_CIRCLE_AD_ATY, ContentType.REDBOOK_CIRCLE_HOT_RANK_LIST, ContentType.REDBOOK_CIRCLE_COLUMN_ROLE_LYNX,
        ContentType.REDBOOK_CIRCLE_SCORE_BOARD_RANK_LIST, ContentType.MATCH_SCHEDULE_HOME, ContentType.REDBOOK_CIRCLE_MATCH_TAB,
        ContentType.REDBOOK_CIRCLE_CPS_GUIDE, ContentType.REDBOOK_CIRCLE_CPS_GUIDE_DOWNLOAD,
        ContentType.REDBOOK_CIRCLE_CPS_GUIDE_BIND_ROLE, ContentType.REDBOOK_CIRCLE_CPS_GUIDE_BOOK,
        ContentType.REDBOOK_CIRCLE_CPS_GUIDE_UPDATE,ContentType.LIVE_STREAM_CAROUSEL_BANNER,
        ContentType.LIVE_STREAM_MULTI_TAB,ContentType.DISCOVERY_GAME_LIST_AI, ContentType.VIDEO_CIRCLE_TAB_COMMUNITY , ContentType.REDBOOK_CIRCLE_TAB_COMIC,
        ContentType.ARTICLE_SQUARE,ContentType.ARTICLE_HANDPICK, ContentType.REDBOOK_CIRCLE_SCORE_BOARD_RANK_DETAIL_LIST,
        ContentType.REDBOOK_CIRCLE_V2_TAB_TOP_TOOL, ContentType.GAME_TO_UPDATE_MODULE
})

public @interface ContentType {
    // Declaration order does not follow numeric order (11 and 40 come before 39 and 9, for
    // example). Scan every value in the block for an unused number before adding a constant,
    // because nothing here checks uniqueness.
    int USER_LIST = 11;
    int IMAGE_INFO = 40;

    int TOOLS_2 = 39;
    int LINK_NEED_LOGIN = 9;
    int VISIT_HISTORY = 6;
    int START_GAME = 5;
    int LIST = 4;
    int GAME_TOOL = 3;
    int LINK = 8;
    int BANNER = 1;
    int TOPIC = 2;
    // Declared but absent from the @IntDef list, as are GROUP_LIST, BANNER_V2 and CUSTOMER_SERVICE
    // below. Lint therefore reports it where a @ContentType int is required, though it still works
    // as a plain int.
    int ACTIVITY_PAGE = 10;
    int GROUP_LIST = 12;
    int GROUP = 13;
    int FEED = 7;
    int GROUP_TAG = 14;
    int USER_LIST_2 = 15;
    int USER = 16;
    int LONG_TEXT = 17;
    int BANNER_V2 = 18;
    int TOPIC_RECOMMEND = 20;
    int USER_LIST_3 = 19;
    int WELFARE_CENTER = 21;
    int GROUP_LIST_2 = 22;
    int INFORMATION = 23;
    int CUSTOMER_SERVICE = 24;
    int FEED_SUB_LIST = 26;
    //游戏圈，图文帖列表
    int GAME_CIRCLE_FEED_SQUARE = 25;
    //游戏圈，视频帖列表
    int GAME_CIRCLE_FEED_VIDEO = 27;
    //游戏圈，安全模式装备大厅
    int GAME_SAFE_MODE = 28;
    //游戏圈，角色下线
    int GAME_ROLE_OFFLINE = 29;
    //游戏圈，圈内搜索，帖子tab
    int GC_FEED_SUB_LIST_SQUARE = 30;
    //游戏圈，圈内搜索，推荐
    int GC_FEED_SUB_LIST_WELL = 31;
    //游戏圈，分发游戏登录记录
    int GAME_LOGIN_QUERY = 32;
    //游戏圈，分发游戏消费记录
    int GAME_CONSUME_QUERY = 33;
    //游戏圈，游戏简介
    int GC_GAME_CONTENT_DES = 34;
    //游戏圈，预约游戏列表
    int NEW_GAME_BOOKING = 35;
    //游戏圈，直播列表
    int CC_LIVE_LIST = 36;
    //圈子，概况，排行榜
    int GC_RANK_LIST = 37;
    // Also outside the @IntDef list, like NEW_GAME, CC_LIVE and AD_CONFIG just below.
    int OPINION_PK = 38;
    int TEXT_INFO = 41;
    int NEW_GAME = 45;
    //圈子，游戏中心内搜索页推荐
    int GAME_CENTER = 46;
    int CC_LIVE = 47;
    int AD_CONFIG = 48;
    // The image layouts take 42, 43 and 44, right after TEXT_INFO (41), although they are declared
    // below NEW_GAME and the other higher codes.
    int SINGLE_IMAGE = 42;
    int DOUBLE_IMAGE = 43;
    int FOUR_IMAGE = 44;
    //圈子，游戏民俗搜索，攻略卡片
    int GAME_STRATEGY = 49;
    //圈子，游戏民俗搜索，wiki卡片
    int GAME_WIKI = 50;
    //圈子，游戏民俗搜索，分发游戏wiki
    int WIKI_LINK_1 = 51;
    //圈子，游戏民俗搜索，聊天群入口
    int WIKI_CHAT_GROUP = 53;
    int WIKI_LINK_2 = 52;
    //圈子，游戏民俗搜索，wiki长文本入口
    int WIKI_LONG_TEXT = 54;
    //圈子，设置页面使用（lynx）
    int FORUM_CONFIG = 55;
    int MKEY = 56;
    //圈子，表情输入面板使用（lynx）
    int COMMENT_EMOJI = 57;
    int GAME_OPTION = 58;
    //圈子，武侠乂，游戏Tag入口
    int GAME_TAGS = 59;
    //圈子，首页，游戏推荐
    int GAME_GAME_RECOMMEND = 60;
    //圈子，综合列表，游戏圈首页推荐规则({"type":"gameCircleHomeRecommend","count":1,"needRecommend":false})
    int GAME_CIRCLE_HOME_RECOMMEND = 61;
    //圈子，武侠乂，游戏委托列表
    int GAME_COMMISSION = 62;
    //圈子，武侠乂，主题列表－讨论列表
    int GAME_DISCUSS = 63;
    int VIDEO_FEED = 64;
    //圈子，综合列表，游戏圈分发官服入口({"type":"officialGame","count":1})
    int GAME_OFFICIAL = 65;
    //圈子，综合列表，三连图({"type":"wikiTripleImage"})
    int GAME_WIKI_TRIPLE_IMG = 66;
    //圈子，综合列表，新版四连图({"type":"wikiNewFourImage"})
    int GAME_WIKI_NEW_FOUR_IMG = 67;
    // No constant in this block uses 68, 69 or 70. The values 73 and 74 are taken by
    // ARTICLE_SQUARE and ARTICLE_HANDPICK, which are declared at the very end.
    int GAME_VIDEO = 71;
    int GAME_VIDEO_WITH_TITLE = 72;
    // Not in the @IntDef list, and neither are GAME_COMMISSION and GAME_DISCUSS above.
    int COLUMN_FEED = 75;
    //圈子，综合列表，数据模板动态化数据流({"type":"templateFeedSquare"})
    int TEMPLATE_FEED_STREAM = 76;
    int CIRCLE_INVITE = 77;
    // 双列AI广告
    int DUAL_COLUMN_AI_AD = 167;
    // 商城使用
    int MALL = 78;
    // mall-id，吃鸡卡片跳转携带
    int MALL_ID = 79;
    int MALL_TAB = 80;
    int MALL_BANNER = 81;
    int MALL_PLACE = 82;
    int MALL_RECOMMEND_TAB = 83;
    int MALL_TALENT = 84;
    int MALL_WIKI = 85;
    int MALL_SQUARE = 86;
    int PRODUCT = 87;
    int GROUP_RANK = 88;

    // 游戏志
    int GAME_ASSISTANT = 89;
    int GAME_VIDEO_RECOMMEND = 91;
    int CC_LIVE_STREAM = 90;


    int DISCOVERY_GAME_1 = 92;
    // 93 sits between DISCOVERY_GAME_1 (92) and DISCOVERY_GAME_2 (94), so the three DISCOVERY_GAME
    // codes do not form one run.
    int GAME_TYPE = 93;
    int DISCOVERY_GAME_2 = 94;
    int DISCOVERY_GAME_3 = 95;

    // 发现cc语音房 + 大神cc语音房
    int CC_VOICE = 96;
    int CC_VOICE_ROOM_LIST = 97;
    // Takes 101 while 100 stays unused, so the voice room codes are 96, 97 and 101 rather than a
    // contiguous run.
    int VOICE_ROOM_LIST = 101;

    int DISCOVERY_CLOUD_GAME = 98;
    int DISCOVERY_CLOUD_GAME_NEWS = 99;

    // 发现推荐内容
    int DISCOVERY_RECOMMEND = 102;
    //zone:藏宝阁标签, entrance:群标签入口
    int CBG_ZONE = 103;
    int CBG_ENTRY = 104;
    int GROUP_DETAIL = 105;
    int GROUP_ENTRANCE = 106;

    // 分数等级领取记录（原始积分系统）
    int POINT_ACTIVITY = 107;
    // 预约游戏
    int SUBSCRIBE_GAME = 108;
    // 礼金余额+任务完成情况+用户等级
    int CURRENCY_ACTIVITY_ENTRANCE = 109;

    // 广场群组动态流
    int SQUARE_GROUP_FEED_STREAM = 110;
    // 游戏类型卡片
    int DISCOVERY_GAME_TYPE_CARD = 111;
    // 分发游戏卡片
    int DISCOVERY_GAME_LIST = 112;

    int DISCOVERY_GAME_ACTIVITY = 113;
    // 分发广告卡片
    int DISCOVERY_GAME_AD = 114;
    // 编年史
    int DISCOVERY_GAME_CHRONICLE = 115;

    // CC直播列表图文
    int CBG_CC_LIVE_SINGLE_IMAGE = 116;
    int EGG_PARTY_MAP_LIB = 117;
    // 左图右文卡片
    int GAME_LEFT_PICTURE_RIGHT_TEXT = 118;
    // 充值卡片
    int RECHARGE_CARD = 119;

    // 圈子小视频
    // 底tab对应的卡片   {"type":"tab"}
    int VIDEO_CIRCLE_TAB = 120;
    // 社区
    int VIDEO_CIRCLE_TAB_COMMUNITY = 121;
    // 自定义
    int VIDEO_CIRCLE_TAB_CUSTOM = 122;
    // 首页
    int VIDEO_CIRCLE_TAB_HOME = 123;
    //社区主页
    int VIDEO_CIRCLE_TAB_COMMUNITY_HOME_PAGE = 124;
    // 双列广告
    int CIRCLE_DUAL_COLUM_AD = 125;


    // 话题帖子列表
    int TOPIC_FEED_LIST =126;
    int DISCOVERY_GAME_FEATURE_ACCESS = 127;
    int DISCOVERY_GAME_TIME_LINE = 128;
    // 赛事专题
    int VIDEO_CIRCLE_TAB_MATCH_SUBJECT = 129;
    // 梦幻服务器切换入口
    int VIDEO_CIRCLE_TAB_SERVER_TAB = 130;

    // 小红书2.0
    // 动态的底tab配置
    int REDBOOK_CIRCLE_TAB = 131;
    // Every number from 131 up to 175 is taken by some constant in this block, with 167 going to
    // DUAL_COLUMN_AI_AD, declared near MALL. A new code therefore has to go above 175 and below
    // UNKNOWN's 1000, or into one of the earlier gaps at 68 to 70 or 100.
    int REDBOOK_CIRCLE_TAB_WELFARE = 132;
    int REDBOOK_CIRCLE_TAB_RECOMMEND = 133;
    int REDBOOK_CIRCLE_SUB_TAB_CUSTOM = 134;
    int REDBOOK_CIRCLE_TAB_TOP_TOOL = 135;
    int REDBOOK_CIRCLE_MAP_TYPE = 136;
    int REDBOOK_CIRCLE_START_GAME = 137;
    int REDBOOK_CIRCLE_GROUP_RANK = 138;
    int REDBOOK_CIRCLE_SMALL_KING_KONG = 139;
    int REDBOOK_CIRCLE_NEW_VERSION = 140;
    int REDBOOK_CIRCLE_TAB_CUSTOM = 141;


    int REDBOOK_CIRCLE_WELFARE_CONTAINER = 142;
    int REDBOOK_CIRCLE_WELFARE_ACT = 143;
    int REDBOOK_CIRCLE_WELFARE_GAMELAUNCH_WEEK = 144;
    int REDBOOK_CIRCLE_WELFARE_GAMELAUNCH_MONTH = 145;
    int REDBOOK_CIRCLE_WELFARE_VIP_WEEK = 146;
    int REDBOOK_CIRCLE_WELFARE_WELFARE_GAMELAUNCH_MONTH_ACCUMULATED = 147;
    int REDBOOK_CIRCLE_WELFARE_WELFARE_GAMELAUNCH_DISPOSABLE_ACCUMULATED = 148;
    int REDBOOK_CIRCLE_WELFARE_WELFARE_BIND_ROLE = 149;
    int REDBOOK_CIRCLE_WELFARE_FRESHER = 150;
    int REDBOOK_CIRCLE_WELFARE_VIP_MONTH = 151;

    // Absent from the @IntDef list, unlike the REDBOOK codes on either side of it.
    int CIRCLE_RED_PACKET = 152;
    int REDBOOK_CIRCLE_AD_ATY = 153;
    int REDBOOK_CIRCLE_HOT_RANK_LIST = 154;
    int REDBOOK_CIRCLE_SCORE_BOARD_RANK_LIST = 155;

    int REDBOOK_CIRCLE_COLUMN_ROLE_LYNX = 156;
    int REDBOOK_CIRCLE_MATCH_TAB = 157;

    int MATCH_SCHEDULE_HOME = 158;

    int REDBOOK_CIRCLE_CPS_GUIDE = 159;
    int REDBOOK_CIRCLE_CPS_GUIDE_DOWNLOAD = 160;
    int REDBOOK_CIRCLE_CPS_GUIDE_BIND_ROLE = 161;
    int REDBOOK_CIRCLE_CPS_GUIDE_BOOK = 162;
    int REDBOOK_CIRCLE_CPS_GUIDE_UPDATE = 163;
    // 直播轮播banner
    int LIVE_STREAM_CAROUSEL_BANNER = 164;
    // 直播流多tab分类
    int LIVE_STREAM_MULTI_TAB = 165;
    // 166 follows the two live-stream codes, while the plain DISCOVERY_GAME_LIST uses 112.
    int DISCOVERY_GAME_LIST_AI = 166;
    // Declared without a matching entry in the @IntDef list.
    int DISCOVERY_RETURN_USER_ZONE = 168;
    int GAME_TO_UPDATE_MODULE = 169;
    int REDBOOK_CIRCLE_SCORE_BOARD_RANK_DETAIL_LIST = 170;
    int REDBOOK_CIRCLE_V2_TAB_TOP_TOOL = 171;
    // 172 to 175 are the highest card codes below UNKNOWN, and none of the four RECOMMEND_TAB
    // constants appears in the @IntDef list.
    int RECOMMEND_TAB_FOR_YOU = 172;
    int RECOMMEND_TAB_AI_CATEGORY = 173;
    int RECOMMEND_TAB_DOUBLE_ACTIVITY = 174;
    int RECOMMEND_TAB_BIG_ACTIVITY = 175;
    // 漫画TAB
    int REDBOOK_CIRCLE_TAB_COMIC = 168;
    // 资讯
    int ARTICLE_SQUARE = 73;
    // 资讯帖子流
    int ARTICLE_HANDPICK = 74;

    //服务端无对应类型的卡片
    int UNKNOWN = 1000;
}
