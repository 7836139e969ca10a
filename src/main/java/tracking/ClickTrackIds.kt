/*
 * Central table of string ids that name the screen spot a click or room entry came from, used as
 * tracking motive values. Most entries are compile-time constants, and a few later ones are plain
 * properties. outRoomMotive derives a variant of any motive by appending a suffix. Nothing here
 * validates or normalizes the strings, so each value is emitted exactly as written.
 */
package tracking

/**
 * Members are reached as ClickTrackIds.X. Const values are inlined into calling code at compile
 * time, so a changed value reaches callers only once they are recompiled.
 */
object ClickTrackIds {
    /**
     * Ids come in two spellings. Hyphenated ones like this share the clk-3-ccwbym-wyds prefix, and
     * the rest are underscore-separated. Nothing here converts one form into the other.
     */
    const val TOPIC: String = "clk-3-ccwbym-wyds-none-6-topic_live"
    const val COMMON_FLOAT_WINDOW: String = "common_float_window"
    const val CLK_QZ_MAIN_LIVE_AREA: String = "clk_qz_main_live_area"

    /**
     * These clk_qz_main_ guide ids differ only in their middle segment. Keep them distinct, since
     * two equal values could not be told apart once reported.
     */
    const val CLK_QZ_MAIN_DB_GUIDE: String = "clk_qz_main_db_guide"
    const val CLK_QZ_MAIN_FD_GUIDE: String = "clk_qz_main_fd_guide"
    const val CLK_QZ_MAIN_MATCH_GUIDE: String = "clk_qz_main_match_guide"
    const val CLK_QZ_MAIN_GUESS_GUIDE: String = "clk_qz_main_guess_guide"
    const val CLK_QZ_MAIN_WELFARE_GUIDE: String = "clk_qz_main_welfare_guide"
    const val CLK_QZ_MAIN_ACTIVITY_GUIDE: String = "clk_qz_main_activity_guide"
    const val CLK_SS_LIVE_DB_MODULE: String = "clk_ss_live_db_module"
    const val CLK_COMPETITION_FD_GUIDE: String =
        "clk_competiton_fd_guide" // 竞猜对局弹窗点击竞猜入口
    const val CLK_COMPETITION_WELFARE_GUIDE: String = "clk_competiton_welfare_guide" // 福袋入口点击
    const val CLK_COMPETITION_ACTHOR_AVATAR: String = "clk_competiton_acthor_avatar" // 点击头像打开直播间
    const val CLK_IM_ANCHOR_AVATAR_LIVE: String = "clk_im_anchor_avatar_live" // 聊天 - 主播点击头像打开直播间

    const val CLK_QZ_MAIN_LIVE_ROOM_WINDOW: String = "clk_qz_main_live_room_window"
    /**
     * The reported value is clk_live_stream_entry_bar, so searching reports for the constant's
     * name will not find it.
     */
    const val LIVE_ENTRY_BAR: String = "clk_live_stream_entry_bar"
    /**
     * These window ids have no clk prefix, unlike most of the table.
     */
    const val WEB_LIVE_ROOM_WINDOW: String = "live_room_window"
    const val SHOP_LIVE_ROOM_WINDOW: String = "shop_live_room_window"
    const val SHOP_HOMEPAGE_LIVE_ROOM_WINDOW: String = "shop_homepage_live_room_window"
    /**
     * These avatar ids share one prefix and all end in touxiang. Only the middle segment tells the
     * feed layouts apart.
     */
    const val DUAL_STREAM_FEED_AVATAR: String = "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang"
    const val DUAL_STREAM_LIVE_AVATAR: String = "clk-3-ccwbym-wyds-shuanglie-zhibo-touxiang"
    const val IMAGE_TEXT_FEED_AVATAR: String = "clk-3-ccwbym-wyds-tuwen-touxiang"
    const val LONG_TEXT_FEED_AVATAR: String = "clk-3-ccwbym-wyds-changwen-touxiang"
    const val FEED_DETAIL: String = "clk-3-ccwbym-wyds-none-6-dynamic_details"
    const val COPY_PIN_CODE_JOIN_ROOM: String = "copy_pin_code_join_room"
    //cbg战区跳转直播间点击上报
    const val CBG_USER_TRANS_GL_LIVE: String = "cbg_user_trans_gl_live"
    const val LIVE_TAB_LIVE_TAB: String = "live_list_preview_down_tab"
    const val LIVE_TAB_LIVE_BANNER: String = "live_list_preview_entrance"

    // wiki live
    const val WIKI_LIVE_TAB: String = "guide_wiki_list_preview_down_tab"
    /**
     * Like WIKI_LIVE_TAB, this mirrors a live tab id: live_list_preview_entrance becomes
     * guide_wiki_list_preview_entrance.
     */
    const val WIKI_LIVE_BANNER: String = "guide_wiki_list_preview_entrance"
    const val VIDEOWIDGET: String = "clk-3-ccwbym-wyds-none-6-videowidget"
    const val VIDEOTASK: String = "clk-3-ccwbym-wyds-none-6-videotask"
    /**
     * The names start with ENTER_ROOM_FROM, but the values keep only the kd_ part.
     */
    const val ENTER_ROOM_FROM_KD_LIVE_TOP: String = "kd_live_top"
    const val ENTER_ROOM_FROM_KD_FOLLOW_TOP: String = "kd_follow_top"
    const val ENTER_ROOM_FROM_KD_LIVE_PREVIEW: String =
        "kd_live_preview"
    /**
     * Automatic entries reuse the manual value plus a suffix, so kd_live_preview becomes
     * kd_live_preview_auto. The video one has no manual counterpart here.
     */
    const val AUTO_ENTER_ROOM_FROM_KD_LIVE_PREVIEW: String = "kd_live_preview_auto"
    const val AUTO_ENTER_ROOM_FROM_KD_VIDEO_PREVIEW: String = "kd_video_auto"

    /**
     * View history ids, one per entry point, both ending in view_history.
     */
    const val QZ_SIDEBAR_VIEW_HISTORY:String="qz_sidebar_view_history"
    const val KD_LIVE_VIEW_HISTORY:String="kd_live_view_history"

    const val GC_GC:String="gc_gc" //直播间标签点击上报

    // 赛事专区赛事视频
    const val MATCH_ZONE_SCHEDULE: String = "clk-3-ccwbym-wyds-none-6-tournament_zone_schedule_area"

    // 赛事专区直播
    const val MATCH_ZONE_LIVE: String = "clk-3-ccwbym-wyds-none-6-tournament_zone_live_area"
    /**
     * Same as MATCH_ZONE_LIVE with a trailing 1, so the two stay separately reportable.
     */
    const val MATCH_ZONE_LIVE1: String = "clk-3-ccwbym-wyds-none-6-tournament_zone_live_area1"

    // 赛事专区今日赛程
    const val MATCH_SUBJECT_SCHEDULE: String = "clk-3-ccwbym-wyds-none-6-race_subject_schedule_area"

    // 赛事专区直播
    const val MATCH_SUBJECT_LIVE: String = "clk-3-ccwbym-wyds-none-6-race_subject_live_area"

    // 搜索结果 帖子卡片
    const val SEARCH_CARD: String = "clk-3-ccwbym-wyds-none-6-search_live"

    // 首页：视频直播框（信息流）
    const val VIDEO_LIVE_STREAM_DIRECT: String =
        "clk-3-ccwbym-wyds-none-6-videolivestreamingdirect"

    // 广场：语音直播框
    const val VOICE_LIVE: String = "clk-3-ccwbym-wyds-none-6-cc_voice_live"

    // 广场顶部单列入口框
    const val SINGLE_STREAM: String = "clk-3-ccwbym-wyds-none-6-single_stream"

    // 广场：视频直播二级框（大群内）
    const val VIDEO_LIVE_STREAM_DIRECT_2: String =
        "clk-3-ccwbym-wyds-none-6-videolivestreamingdirect2"

    // 同一直播内容视频直播全屏列表，主播区域框
    const val VIDEOLIVESTREAMINGFULLSCREEN: String =
        "clk-3-ccwbym-wyds-none-6-videolivestreamingfullscreen"

    // 同一直播内容视频+直播状态模块框
    const val VIDEOLIVESTREAMINGSTATUS: String =
        "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus"

    // 广场：三方内容特殊广告框（方块下方）
    const val SQUAREDIAMONDPOSITION: String =
        "clk-3-ccwbym-wyds-none-6-squarediamondposition"

    // 广场：三方内容特殊广告框（弹窗）
    const val SQUAREPOPUP: String =
        "clk-3-ccwbym-wyds-none-6-squarepopup"

    // 广场：三方内容特殊广告框（顶部瀑布流文本链接）
    const val SQUARETEXTLINK: String =
        "clk-3-ccwbym-wyds-none-6-squaretextlink"

    // 广场：三方内容特殊广告框（瀑布流及顶部banner之间）
    const val SQUAREBANNER: String =
        "clk-3-ccwbym-wyds-none-6-squarebanner"

    // : 广场：三方内容特殊广告框（标题栏广告）
    const val SQUARETITLEBARAD: String =
        "clk-3-ccwbym-wyds-none-6-squaretitlebarad"

    // 广场：三方内容特殊广告框（开屏广告）
    const val SQUARESCREENAD: String =
        "clk-3-ccwbym-wyds-none-6-squarescreenad"

    // 个人中心右下角框
    const val WELFARECENTER: String =
        "clk-3-ccwbym-wyds-none-6-welfarecenter"

    // 帖子详情右下角框
    const val D90VIDEWPLAYBACK: String =
        "clk-3-ccwbym-wyds-none-6-d90videwplayback"

    // 点击侧边栏的直播
    const val USER_SIDE_BAR: String =
        "clk-3-ccwbym-wyds-none-6-sidebar"

    // 点击视频直播群卡片
    val LIVECARD_RECOMMENDATION: String =
        "clk-3-ccwbym-wyds-none-6-livecardrecommendation"

    // 点击视频直播群tab
    val TABCARD: String =
        "clk-3-ccwbym-wyds-none-6-tabcard"

    // 点击视频专区置顶的直播入口
    val PROFILE_ENTRY: String =
        "clk-3-ccwbym-wyds-none-6-profileentry"

    // 点击ccwbym下视频直播群卡片
    val GROUP_CARD: String =
        "clk-3-ccwbym-wyds-none-6-groupcard"

    // 点击一级实时频道的直播入口
    val GROUP_ENTRY: String =
        "clk-3-ccwbym-wyds-none-6-groupentry"

    // 外部房间的 trackMotive
    fun outRoomMotive(motive: String): String {
        // Plain concatenation with no check for an existing suffix: outRoomMotive(LIVE_ENTRY_BAR)
        // gives clk_live_stream_entry_bar_outroom, and calling it twice appends _outroom twice.
        return motive + "_outroom"
    }
}
