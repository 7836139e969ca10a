/*
 * Declares the page keys as compile-time string constants, each a number written as text; the
 * object holds no state and has no behavior, so callers just read the values. Because these are
 * const val, Kotlin copies each value into the code that uses it, so a changed value reaches only
 * code recompiled against this object. Most names end with their own value, which lets a key found
 * in data be matched to its constant by searching for the number. Keys are grouped by feature
 * rather than sorted, so a value's position in the object says nothing about its size.
 */
package com.netease.gl.service.base.log

object PageKeyConstants {

    // 启动页
    const val SPLASH_1 = "1"

    /**
     * Placed at the top beside the splash key, although its value is 220; the edit keys 219 and
     * 221 appear much further down.
     */
    const val TEAM_ANNOUNCEMENT_EDIT_220 = "220"

    // 消息-互动消息
    const val SQUARE_40 = "40"

    // 消息-系统消息
    const val SYSTEM_MESSAGE_110 = "110"

    // 消息-圈子tab底部模块开关管理 好友列表
    const val FRIEND_41 = "41"

    // 消息-圈子tab底部模块开关管理 获赞与收藏
    const val FRIEND_MESSAGE_LIKE_50 = "50"

    // 消息-圈子tab底部模块开关管理 艾特我的
    const val POST_AT_42 = "42"

    // 消息-圈子tab底部模块开关管理 评论我的
    const val POST_JIN_43 = "43"

    // 招募-圈子模块入口 他人圈子搜索搜索
    const val SEARCH_8 = "8"

    /**
     * Value 47 sits between the search key 8 and the game selection key 16, apart from its numeric
     * neighbours 46 and 48.
     */
    const val MKEY_MAIN_47 = "47"

    // 招募-圈子模块入口 我的圈子选择游戏
    const val SQUARE_GAME_16 = "16"

    //圈子模块 游戏圈模块-开关
    const val FRIEND_GAME_FRIEND_36 = "36"

    //圈子模块点击圈头像
    const val PERSON_HOME_37 = "37"

    //游戏圈设置
    const val FRIEND_MESSAGE_GOURP_SETTING_38 = "38"

    /**
     * Keys 39, 46, 44 and 45 follow the settings key 38 in this order, not in numeric order, so
     * look them up by value, not by position.
     */
    const val FRIEND_MESSAGE_GOURP_RODUCTION_39 = "39"

    const val FRIEND_MESSAGE_GOURP_CHOOSE_AT_46 = "46"

    const val FRIEND_MESSAGE_GOURP_CHOOSE_INVITATION_44 = "44"

    const val FRIEND_MESSAGE_GOURP_DELETE_INVITATION_45 = "45"

    const val FRIEND_MESSAGE_5 = "5"

    // 消息-会话界面 p2p
    const val CHAT_P2P_56 = "56"

    // 消息-会话界面 群聊
    const val CHAT_TEAM_57 = "57"

    // 祈约圈子P2P会话
    const val CHAT_GAME_P2P_58 = "58"

    // 祈约圈子群聊
    const val CHAT_GAME_TEAM_59 = "59"

    /**
     * Starts the run 60 to 63 that continues with the three social feature keys below it.
     */
    const val WEBVIEW_60 = "60"
    //社群功能-相册
    const val SOSAIL_PERSONAL_ALBUM_61 = "61"
    //社群功能-语音
    const val SOSAIL_VOICE_62 = "62"
    //社群功能-游戏名片
    const val SOSAIL_GAME_CARD_63 = "63"

    //会话界面  问爻p2p
    const val CHAT_WEWORK_P2P_65 = "65"

    /**
     * Its value 76 falls between 65 above and 66 below, outside the order of its neighbours.
     */
    const val GIFT_CENTER_ACTIVITY_76 = "76"

    //认证
    const val MKEY_AUTH_LOGIN_66 = "66"

    // 视频广告
    const val AD_VIDEO_ACTIVITY_67 = "67"

    const val GLOG_DETAIL_ACTIVITY_68 = "68"

    //写作指南
    const val WRITING_GUIDE_ACTIVITY_69 = "69"

    // 推荐页
    const val RECOMMENDATION_DETAIL_ACTIVITY_72 = "72"

    const val CIRCLE_SIDEBAR_195 = "195"

    const val CIRCLE_MEDAL_MAIN_STATE_104 = "104"

    const val CIRCLE_MEDAL_NO_MAIN_STATE_105 = "105"

    const val CIRCLE_RED_PACKET_DIALOG_227 = "227"

    // Feed 详情
    const val FEED_DETAIL_10 = "10"
    /**
     * Keys 11 through 15 continue FEED_DETAIL_10 one step at a time, giving each detail variant
     * its own value.
     */
    const val FEED_DETAIL_COMMENT_11 = "11"
    const val FEED_DETAIL_IMAGE_12 = "12"
    const val FEED_DETAIL_VIDEO_13 = "13"
    const val FEED_DETAIL_LONGTEXT_14 = "14"
    const val FEED_DETAIL_VCOMIC_15 = "15"

    //创作者中心 我的收藏
    const val MINE_FAVORITE_81 = "81"

    //创作者中心 点赞过的
    const val MINE_LIKE_80 = "80"

    //创作者中心 个人看板
    const val PERSON_HOME_IMAGE_78 = "78"
    /**
     * Shares the heading above with the key for 78 and takes the next value, 79.
     */
    const val PERSON_HOME_VIDEO_79 = "79"

    //创作者中心
    const val HOME_PAGE_77 = "77"

    /**
     * Value 147 is one above SEARCH_ASSOCIATE_146, which is declared further down.
     */
    const val CBG_SELECT_GAME_147 = "147"

    //创作中心 话题详情
    const val TOPIC_DETAIL_9 = "9"

    //创作者中心 搜索结果
    const val SEARCH_RESULT_71 = "71"

    const val SEARCH_ASSOCIATE_146 = "146"

    const val TOP_VIDEO_LIST_129 = "129"

    const val GUIDANCE_EDIT_127 = "127"

    //cp召集令
    const val GAME_CP_MATCH_126 = "126"

    //文字发帖页
    const val FEED_POST_EDIT_84 = "84"

    //媒体选择页
    const val FEED_POST_EDIT_SELECT_MEDIA_85 = "85"

    // 祈约圈子帖子
    const val GAME_CIRCLE_FEED_86 = "86"

    //sub专栏
    const val VIDEO_COLUMN_87 = "87"

    const val ACTION_LIST_189 = "189"

    //游戏目录
    const val GAME_MANAGER_114 = "114"

    //服务消息页
    const val SERVICE_MESSAGE_115 = "115"

    const val GAME_SYSTEM_HOMELAND_MESSAGE_83 = "83"

    //留言板
    const val OPINION_DETAIL_23 = "23"

    //论坛列表
    const val SQUARE_GAME_LIST_4 = "4"

    //话题详情
    const val GAME_DISCUSS_DETAIL_26 = "26"

    //游戏客服中心
    const val GAME_CENTER_28 = "28"

    //游戏客服中心-详情
    const val GAME_CENTER_DETAIL_29 = "29"

    const val GAME_CENTER_MY_BOOK_64 = "64"

    //智能客服聊天
    const val CALL_30 = "30"

    //智能客服结果
    const val CALL_RESULE_31 = "31"

    //他人客服聊天
    const val CALL_CHAT_32 = "32"

    //他人客服聊天设置
    const val CALL_SETTING_33 = "33"

    //通讯录->通知
    const val FRIEND_NEW_FRIEND_34 = "34"

    //群组
    const val FRIEND_GROUP_CHAT_35 = "35"

    //通讯录
    const val FRIEND_ADDRESS_BOOK_6 = "6"

    //圈子标签页-关注
    const val SQUARE_DISCOVER_3 = "3"

    //关注页关注
    const val DISCOVER_FRIEND_125 = "125"

    const val FRIEND_MOMENTS_2 = "2"

    //创作者中心 点赞过的点赞
    const val MINE_LIKED_51 = "51"

    //创作者中心 点赞过的收藏
    const val MINE_COLLECTION_52 = "52"

    //创作者中心 点赞过的关注标签
    const val MINE_FOLLOWED_53 = "53"

    /**
     * Completes the run 51 to 54 started by the three keys above.
     */
    const val MINE_FANS_54 = "54"

    // 我的评论
    const val MY_COMMENT_224 = "224"

    // 手游详情
    const val SQUARE_INTEREST_25 = "25"

    //我的
    const val MINE_7 = "7"

    //消息页评论tab
    const val FRIEND_MESSAGE_COMMENT_49 = "49"

    //消息页消息tab
    const val FRIEND_MESSAGE_FOR_ME_48 = "48"

    // 发现-推荐
    const val DISCOVERY_RECOMMEND_130 = "130"

    // 发现-聚焦
    const val DISCOVERY_SPOTLIGHT_131 = "131"

    // 发现-云游戏
    const val DISCOVERY_CLOUD_GAME_133 = "133"

    /**
     * Value 209 stands apart from the discovery keys 130 to 133 declared just before it.
     */
    const val DISCOVERY_CHANNEL_209 = "209"

    const val PAGE_KEY_DISCOVERY_HOT_FEED_181 = "181"

    // 卡片充值详情
    const val CARD_RECHARGE_DETAIL_24 = "24"

    /**
     * Declared next to the card recharge key 24 rather than near 165 or 167, its numeric
     * neighbours.
     */
    const val ECARD_RECHARGE_166 = "166"

    // CP 选择游戏
    const val ROLE_MANAGER_SELECR_GAME_18 = "18"

    // CP选择角色
    const val ROLE_MANAGER_SELECR_ROLE_20 = "20"

    // CP选择平台账号
    const val ROLE_MANAGER_SELECR_ACCOUNT_19 = "19"

    // CP绑定人脸或绑定手机
    const val ROLE_MANAGER_CODE_BINDED_22 = "22"

    // CP 验证人脸或验证码页
    const val ROLE_MANAGER_CODE_BINDING_21 = "21"

    // CP 角色主页
    const val ROLE_MANAGER_17 = "17"

    const val MALL_MAIN_94 = "94"

    const val MALL_TALENT_95 = "95"

    /**
     * Like several later keys, this name carries no numeric suffix, so its value, 226, can only be
     * read from the right-hand side.
     */
    const val MATCH_VIDEO_FEED = "226"

    // 开黑目录下载更新开关管理
    const val GAME_DOWNLOAD_UPDATE_SETTING = "257"

    /**
     * Takes 258, right after the download update setting key 257 above it.
     */
    const val GAME_AUTO_RESERVE_MANAGE = "258"

    //  开黑目录
    const val MATCH_SCHEDULE_HOME = "232"

    // 开黑活动-专题详情页
    const val MATCH_SUBJECT_148 = "148"

    //cp商品详情
    const val PRODUCT_DETAIL_96 = "96"

    //cp商品评价列表
    const val PRODUCT_COMMENT_LIST_97 = "97"

    //cp可评价列表
    const val PRODUCT_EVALUATION_LIST_98 = "98"

    //cp商品首页
    const val PRODUCT_LIST_HOME_PAGE_99 = "99"

    //cp商品提交评价
    const val PRODUCT_COMMENT_POST_100 = "100"

    // ai语音房（我发起的）
    const val VOICE_ROOM_112 = "112"

    // CP角色管理切换到新的模块界面
    const val ROLE_CHANGE_NEW_124 = "124"

    /**
     * Value 178 sits between the role key 124 and the recharge key 165, unrelated to either in
     * number.
     */
    const val PAGE_KEY_CHATROOM_PICK_178 = "178"

    //充值
    const val RECHARGE_GAME_SELECT_164 = "165"

    //充值
    const val RECHARGE_PAY_198 = "198"

    //充值设置页
    const val RECHARGE_PAY_SETTING_199 = "199"

    const val URS_QR_CODE_LOGIN_200 = "200"

    const val SYNC_CREATED_WORK_201 = "201"

    const val STATE_MACHINE_LIST_207 = "207"

    const val SQUARE_INTEREST_LIST_55 = "55"

    const val SQUARE_SCORE_DETAIL_210 = "210"

    /**
     * No suffix in the name; its value is 238, one below LIVE_HISTORY's 239.
     */
    const val SQUARE_SCORE_MSG_LIST = "238"

    //消息直播列表
    const val LIVE_TAB_LIVE_STREAM = "240"

    //分享直播列表
    const val LIVE_LIST_ACTIVITY = "241"

    //列表内嵌直播列表
    const val LIVE_LIST_FRAGMENT = "242"

    /**
     * Numbered just below the three live list keys 240 to 242 declared above it.
     */
    const val LIVE_HISTORY = "239"

    //聚合消息列表
    const val AGGREGATE_MESSAGE_LIST = "247"

    //广场页
    const val PLAZA_PAGE = "248"

    //追番列表
    const val THEATER_PAGE = "249"

    //筛选剧集列表
    const val THEATER_FILTER_PAGE = "250"

    /**
     * Value 251 directly follows THEATER_FILTER_PAGE's 250.
     */
    const val CONTACT_CHANNEL = "251"

    const val SQUARE_INNER_PAGE_27 = "27"

    const val CHATROOM_167 = "167"

    const val CHATROOM_APPLY_NOTICE = "192"

    const val CHANNEL_DETAIL_168 = "168"

    const val CHANNEL_SETTING_169 = "169"

    const val CHANNEL_MANAGE_170 = "170"

    const val RED_PACKET_DETAIL_171 = "171"

    const val SEND_RED_PACKET_172 = "172"

    // 我的页青少年模式
    const val TEEN_MODE_STATUS_161 = "161"

    // 设置密码页
    const val TEEN_MODE_PASSWD_163 = "163"

    // 修改密码页
    const val TEEN_MODE_PASSWD_REPAIR_164 = "164"

    /**
     * Value 142 opens the run 142 to 145 that the next three keys complete, though not in numeric
     * order.
     */
    const val GROUP_LIST_142 = "142"

    // 公会信息
    const val GROUP_INFO_144 = "144"

    // 群公告
    const val GROUP_CONTENT_143 = "143"

    // 群管理
    const val GROUP_MANAGEMENT_145 = "145"

    // 官号页
    const val IM_FUNCTION_SERVICE = "228"

    const val IM_AI_PET = "237"

    /**
     * IM_GAME_TEAM and TEAM_UP_CREATE_PAGE take 236 and 235, counting down from IM_AI_PET's 237.
     */
    const val IM_GAME_TEAM = "236"
    const val TEAM_UP_CREATE_PAGE = "235"

    //元梦id查询
    const val MKEY_ONLINE_ROLE_QUERY = "244"

    //元梦个人登陆记录查询
    const val MKEY_LOGIN_RECORD_QUERY = "245"

    const val IM_INTER_NOTIFY = "246"

    // im官号工具箱->查询服务
    const val IM_FUNCTION_SERVICE_INFO = "229"

    // im官号工具箱->推送设置
    const val IM_FUNCTION_SERVICE_PUSH_SETTING = "230"

    // 首页圈子
    const val CIRCLE_MATCH_ZONE = "231"

    /**
     * Value 219 comes right before the edit key 220 at the top and the more-settings key 221
     * below.
     */
    const val VOTE_EDIT_219 = "219"

    // 创作赛编辑页更多设置
    const val TEAM_ANNOUNCEMENT_EDIT_MORE_SETTING_221 = "221"

    const val RED_BOOK_CIRCLE_WELFARE_222 = "222"

    // 视频查看记录
    const val VIEW_CIRCLE_RECORD_223 = "223"

    // 视频草稿
    const val FEED_DRAFT_225 = "225"

    const val INVITE_GOD = "255"

    // 漫画历史
    const val COMIC_HISTORY = "259"

    const val SCAN_RECOMMEND_260 = "260"

    /**
     * Holds 261, the highest value declared in this object.
     */
    const val SELF_ENTRANCE_ALL = "261"

}
