/*
 * Defines the motive strings that record which entry point sent a user into a live room, such as
 * feed avatars, square banners, float windows, match areas and KD spots. Most are compile-time
 * constants. A few are vals filled at object initialization from StringDecrept.de, so they cannot
 * be const. buildPlayerEntrance takes any motive and appends a suffix produced by Util.d.
 */
package com.netease.gl.servicecc.constant

import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 直播运营位 动机
 *
 */
object CCLiveMotiveConstant {

    //话题录屏跳转直播动机
    //点击话题录屏上的游戏动态，跳转直播
    const val TOPIC: String = ""

    //无刷feed页-游戏动态
    const val FEED_DETAIL = ""

    //无刷feed页-游戏动态
    const val IMAGE_TEXT_FEED_AVATAR = ""
    /**
     * Like the other const vals here, this literal is inlined into each caller at compile time, so
     * changing it only takes effect in modules that are recompiled.
     */
    const val LONG_TEXT_FEED_AVATAR = ""

    //用户边栏
    const val USER_SIDE_BAR = ""

    //无刷feed页-单流
    const val SINGLE_STREAM = ""

    //无刷feed页-双流

    //dual_stream_feed_avatar--动态页点头像
    const val DUAL_STREAM_FEED_AVATAR = "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang"
    // dual_stream_live_avatar--直播页点头像
    const val DUAL_STREAM_LIVE_AVATAR = "clk-3-ccwbym-wyds-shuanglie-zhibo-touxiang"

    //welfare_center 福利中心
    const val WELFARECENTER = ""

    //利用各种小道进入广场页的banner
    const val SQUAREBANNER = ""

    //利用各种小道进入广场页的titlebarad——顶部banner clk-3-ccwbym-wyds-none-6-squaretitlebarad
    const val SQUARETITLEBARAD = "clk-3-ccwbym-wyds-none-6-squaretitlebarad"

    //利用各种小道进入广场页的diamondposition——动效金刚位 clk-3-ccwbym-wyds-none-6-squarediamondposition
    const val SQUAREDIAMONDPOSITION = "clk-3-ccwbym-wyds-none-6-squarediamondposition"

    //利用各种小道进入广场页的screenad——全屏闪屏
    const val SQUARESCREENAD = ""

    //利用各种小道进入广场页的textlink 文字链
    const val SQUARETEXTLINK = ""

    //利用各种小道进入广场页的popup——浮窗
    const val SQUAREPOPUP = ""

    //直播流单流动效点击	利用各种小道进入直播间中 点击直播流的动态图--videolivestreamingstatus
    const val VIDEOLIVESTREAMINGSTATUS = "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus"

    //单流直播房间全屏状态去关注-videolivestreamingfullscreen
    const val VIDEOLIVESTREAMINGFULLSCREEN = "clk-3-ccwbym-wyds-none-6-videolivestreamingfullscreen"

    //单流直播房间直连--videolivestreamingdirect
    const val VIDEO_LIVE_STREAM_DIRECT = "clk-3-ccwbym-wyds-none-6-videolivestreamingdirect"

    //单流直播房间直连--videolivestreamingdirect2
    const val VIDEO_LIVE_STREAM_DIRECT_2 = "clk-3-ccwbym-wyds-none-6-videolivestreamingdirect2"

    //点击群聊天界面或者群聊天面板头像
    val GROUP_CARD : String = StringDecrept.de("")

    //任务中心
    const val VIDEOTASK = ""

    //未开录屏小组件
    const val VIDEOWIDGET = ""

    //群面板按钮
    val GROUP_ENTRY : String = StringDecrept.de("")

    /**
     * Reading this or any other const val does not initialize the object. The StringDecrept.de
     * calls run only when a non-const member such as GROUP_CARD is first touched.
     */
    const val D90VIDEWPLAYBACK = ""

    const val SEARCH_CARD = ""

    const val VOICE_LIVE = ""

    /**
     * The wiki pair mirrors LIVE_TAB_LIVE_BANNER and LIVE_TAB_LIVE_TAB, and the values differ only
     * in the guide_wiki versus live prefix. That difference keeps the banner and down-tab
     * entrances of the two lists apart.
     */
    const val WIKI_LIVE_BANNER = "guide_wiki_list_preview_entrance"

    const val WIKI_LIVE_TAB = "guide_wiki_list_preview_down_tab"

    //卡片
    val LIVECARD_RECOMMENDATION : String = StringDecrept.de("")

    //底部tab
    val TABCARD : String = StringDecrept.de("")

    //profile页面

    val PROFILE_ENTRY : String = StringDecrept.de("")

    //直播广场页浮窗
    const val COMMON_FLOAT_WINDOW = "common_float_window"
    // Web房间浮窗入口
    const val WEB_LIVE_ROOM_WINDOW = "live_room_window"
    // 店铺商品列表浮窗入口
    const val SHOP_LIVE_ROOM_WINDOW = "shop_live_room_window"
    // 店铺主页浮窗入口
    const val SHOP_HOMEPAGE_LIVE_ROOM_WINDOW = "shop_homepage_live_room_window"

    /**
     * The four match values share the clk-3-ccwbym-wyds-none-6- prefix used by the square and
     * video entries. They differ only in the tail, which names subject or tournament zone and
     * schedule or live area.
     */
    const val MATCH_SUBJECT_SCHEDULE = "clk-3-ccwbym-wyds-none-6-race_subject_schedule_area"

    const val MATCH_SUBJECT_LIVE = "clk-3-ccwbym-wyds-none-6-race_subject_live_area"

    const val MATCH_ZONE_SCHEDULE = "clk-3-ccwbym-wyds-none-6-tournament_zone_schedule_area"

    const val MATCH_ZONE_LIVE = "clk-3-ccwbym-wyds-none-6-tournament_zone_live_area"

    /**
     * Same value as MATCH_ZONE_LIVE plus a trailing 1, so the two tournament-zone live entrances
     * stay distinguishable.
     */
    const val MATCH_ZONE_LIVE1 = "clk-3-ccwbym-wyds-none-6-tournament_zone_live_area1"

    /**
     * roomID_pin 进入直播间
     */
    const val COPY_PIN_CODE_JOIN_ROOM = "copy_pin_code_join_room"
    // live列表，点页面直播banner入直播间list_preview_entrance
    const val LIVE_TAB_LIVE_BANNER = "live_list_preview_entrance"
    // 直播tab下tab直播
    const val LIVE_TAB_LIVE_TAB = "live_list_preview_down_tab"

    // KD特效入直播间 首页直播位
    const val ENTER_ROOM_FROM_KD_LIVE_TOP = "kd_live_top"
    // KD直播关注位
    const val ENTER_ROOM_FROM_KD_FOLLOW_TOP = "kd_follow_top"
    // KD特效入观看开播提醒位
    const val ENTER_ROOM_FROM_KD_LIVE_PREVIEW = "kd_live_preview"
    // KD自动入（播放结束）观看开播提醒位
    const val AUTO_ENTER_ROOM_FROM_KD_LIVE_PREVIEW = "kd_live_preview_auto"
    // KD自动入（播放结束）查看视频
    const val AUTO_ENTER_ROOM_FROM_KD_VIDEO_PREVIEW = "kd_video_auto"

    // CBG从用户页跳转到GL直播间
    const val CBG_USER_TRANS_GL_LIVE = "cbg_user_trans_gl_live"

    // 聊天界面内部主播头像点击进入直播
    const val CLK_IM_ANCHOR_AVATAR_LIVE = "clk_im_anchor_avatar_live"

    // 成就页（我的信息位）"我要观赛"按钮来源
    const val CLK_COMPETITION_FD_GUIDE = "clk_competiton_fd_guide"

    // 成就页（我的信息位）"预约赛事"按钮来源
    const val CLK_COMPETITION_WELFARE_GUIDE = "clk_competiton_welfare_guide"

    // 成就页面点击头像位"开播时进入直播间"按钮来源
    const val CLK_COMPETITION_ACTHOR_AVATAR = "clk_competiton_acthor_avatar"

    const val GC_GC = "gc_gc"

    // 来自用户边栏查看历史直播
    const val QZ_SIDEBAR_VIEW_HISTORY = "qz_sidebar_view_history"
    // 点击近期直播入口查看历史直播
    const val KD_LIVE_VIEW_HISTORY = "kd_live_view_history"

    /**
     * Returns the motive with the Util.d suffix appended, so a motive M becomes M followed by that
     * suffix. The caller's string is left unchanged because Kotlin strings are immutable and +=
     * yields a new one.
     */
    fun buildPlayerEntrance(motive: String): String {
        // A local var is needed because Kotlin function parameters are read-only.
        var finMotive = motive
        finMotive += Util.d("")
        return finMotive
    }
}
