/*
 * Defines the string keys that name A/B-test scenes: flat keys, plus composite keys built by
 * joining segments with a vertical bar. Flat keys that callers use directly are public
 * compile-time constants. Composite keys are private vals computed once, when the companion object
 * initializes, and each is exposed through a read-only getter that returns the stored string.
 * joinScenes is where the separator is applied, and it runs during that initialization. Plain vals
 * must therefore be declared above any val that joins them, while const values are inlined and can
 * be referenced from anywhere in the object.
 */
package com.netease.gl.serviceconfig.abtest

/**
 * Has no instance members; every key is read through the companion, for example
 * SceneKeys.videoCacheLimit or SceneKeys.SCENE_AI_ASSISTANT.
 */
class SceneKeys {
    companion object {
        /**
         * Public so other code can build more keys under the same prefix with joinScenes; it is
         * the first segment of every SCENE_GLOBAL_COMIC_* key below, for example
         * global_comic|play_first.
         */
        const val SCENE_GLOBAL_COMIC_PREFIX = "global_comic"
        /**
         * Used only as a middle segment, giving three-part keys such as
         * global_comic|square_tab|slide_hide_bar.
         */
        private const val SCENE_GLOBAL_COMIC_SQUARE_TAB = "square_tab"
        private const val SCENE_CIRCLE = "circle"

        private const val SCENE_USER_STATUS = "user_status"
        private const val SCENE_IM = "im"
        private const val SCENE_IM_CHAT_TAB = "im_chat_tab"

        private const val SCENE_VIDEO_PLAYER = "video_player"
        /**
         * Middle segment of the TCP backpressure key, which becomes
         * video_player|android|video_tcp_backpressure.
         */
        private const val SCENE_VIDEO_ANDROID = "android"
        private const val SCENE_WELFARE = "welfare"
        private const val SCENE_DANMAKU = "danmaku"
        private const val SCENE_CONTENT_COLLECT = "content_collect"
        private const val SCENE_SEARCH_HISTORY = "search_history"

        private const val SCENE_SQUARE = "square"
        /**
         * Camel case, unlike its neighbours; joinScenes copies segments unchanged, so
         * squareRanking yields square|rankingList.
         */
        private const val SCENE_RANKING = "rankingList"
        private const val SCENE_REDBOOK_TOP_TAB = "redbook_top_tab"

        private const val SCENE_ME_PAGE = "me_page"

        private const val SCENE_FLOATER = "floater"

        private const val SCENE_INCENTIVE = "incentive"

        private const val SCENE_KANDIAN_LIVE = "kandian_live"

        const val SCENE_LIVE_ROOM_VOTE_CARD = "live_room_vote_card"
        const val SCENE_AI_ASSISTANT = "ai_assistant"

        private const val SCENE_FRIEND_RECOMMEND_REASON = "friend_recommend_reason"

        /**
         * Capitalised as written and passed through joinScenes unchanged, so searchUiEnhancement
         * returns Search_UI_Enhancement.
         */
        private const val SCENE_SEARCH_UI_ENHANCEMENT = "Search_UI_Enhancement"

        /**
         * Changing this changes every composite key at once, but not the hand-written
         * SCENE_SCORE_COMMENT_LABEL_SUMMARY literal, which embeds the bar directly.
         */
        const val SCENE_SEPARATOR = "|"

        /**
         * Composite keys are plain vals because a const initializer cannot call a function; this
         * one evaluates to user_status|im.
         */
        private val SCENE_SN_IM_USER_STATUS = joinScenes(SCENE_USER_STATUS, SCENE_IM)
        private val SCENE_IM_IN_APP_PUSH = joinScenes(SCENE_IM, "in_app_push")

        private val SCENE_VIDEO_CACHE_LIMIT = joinScenes(SCENE_VIDEO_PLAYER, "cache_limit")
        private val SCENE_VIDEO_PRELOAD_SIZE = joinScenes(SCENE_VIDEO_PLAYER, "preload_size")
        /**
         * Three segments joined in order give video_player|welfare|dabing_popup.
         */
        private val SCENE_VIDEO_PLAYER_WELFARE_DABING_POPUP =
            joinScenes(SCENE_VIDEO_PLAYER, SCENE_WELFARE, "dabing_popup")
        private val SCENE_VIDEO_TCP_BACKPRESSURE = joinScenes(SCENE_VIDEO_PLAYER, SCENE_VIDEO_ANDROID, "video_tcp_backpressure")
        private val SCENE_VIDEO_FIRST_VIDEO_MUTE = joinScenes(SCENE_VIDEO_PLAYER, "first_video_mute_v2")
        private val SCENE_VIDEO_CLARITY_ADJUSTMENT = joinScenes(SCENE_VIDEO_PLAYER, "clarity_adjustment")
        private val SCENE_VIDEO_RESUME_ON_CLICK = joinScenes(SCENE_VIDEO_PLAYER, "resume_on_click")
        private val SCENE_VIDEO_RESUME_CROSS_EP_TIP = joinScenes(SCENE_VIDEO_PLAYER, "resume_cross_ep_tip")

        private val SCENE_DANMAKU_ALL_ON = joinScenes(SCENE_DANMAKU, "all_on")
        private val SCENE_CONTENT_COLLECT_VIDEO_ENTRY = joinScenes(SCENE_CONTENT_COLLECT, "video_collect_entry")

        private val SCENE_SQUARE_RANKING = joinScenes(SCENE_SQUARE, SCENE_RANKING)
        private val SCENE_SQUARE_REDBOOK_TOP_TAB = joinScenes(SCENE_SQUARE, SCENE_REDBOOK_TOP_TAB)

        private val SCENE_SQUARE_SCAN_ENTRANCE = joinScenes(SCENE_SQUARE, "scan_entrance")

        private val SCENE_SQUARE_LIVE_ENTRY_BAR = joinScenes(SCENE_SQUARE, "live_guide_bar")

        private val SCENE_CIRCLE_TOP_PULL_AD = joinScenes(SCENE_CIRCLE, "top_pull_ad")

        private val SCENE_SQUARE_REALTIME_DISCUSS_TAB = joinScenes(SCENE_SQUARE, "realtime_discuss_tab_gate")
        private val SCENE_SQUARE_GROUP_DISCUSS_TAB = joinScenes(SCENE_SQUARE, "group_discuss_tab_gate")

        /**
         * With a single segment joinScenes adds no separator, so this equals community_card_ctr;
         * the other one-argument calls behave the same way.
         */
        private val SCENE_COMMUNITY_CARD_CTR = joinScenes("community_card_ctr")

        /**
         * Reads a constant declared further down; this works because const values are substituted
         * at compile time, giving RecommendTag|video_fullscreen.
         */
        private val SCENE_VIDEO_FULL_SCREEN = joinScenes(SCENE_SOCIAL_RELATION_RECOMMEND_TAG, "video_fullscreen")
        private val SCENE_BISERIAL_FEED = joinScenes(SCENE_SOCIAL_RELATION_RECOMMEND_TAG, "biserial_feed")
        private val SCENE_VIDEO_COMMENT = joinScenes(SCENE_SOCIAL_RELATION_RECOMMEND_TAG, "video_comment")

        private val SCENE_FRIEND_RECOMMEND_REASON_DOUBLE_COL = joinScenes(SCENE_FRIEND_RECOMMEND_REASON, "double_col")
        private val SCENE_FRIEND_RECOMMEND_REASON_IMMERSIVE_FLOW = joinScenes(SCENE_FRIEND_RECOMMEND_REASON, "immersive_flow")
        private val SCENE_FRIEND_RECOMMEND_REASON_COMMENT = joinScenes(SCENE_FRIEND_RECOMMEND_REASON, "comment")

        /**
         * The dot is kept as part of the segment, so the key is incentive|3.0.
         */
        private val SCENE_INCENTIVE_30 = joinScenes(SCENE_INCENTIVE, "3.0")
        private val SCENE_INCENTIVE_PLAZA = joinScenes(SCENE_INCENTIVE, "plaza")
        private val SCENE_INCENTIVE_PENDENT_NEW = joinScenes(SCENE_INCENTIVE, "pendent_new")
        private val SCENE_INCENTIVE_FEEDBACK_CARD = joinScenes(SCENE_INCENTIVE, "feedback_card")

        private val SCENE_SEARCH_HISTORY_BY_SQUARE = joinScenes(SCENE_SEARCH_HISTORY)
        private val SEARCH_UI_ENHANCEMENT = joinScenes(SCENE_SEARCH_UI_ENHANCEMENT)

        const val SCENE_MAIN_PAGE_WIDGET = "main_page_widget"

        /**
         * Declared after the vals that use it, which depends on it staying const; as a plain val
         * it would have to be moved above them.
         */
        private const val SCENE_SOCIAL_RELATION_RECOMMEND_TAG = "RecommendTag"

        const val SCENE_SIGN_IN_AI_ENTRANCE = "sign_in_ai_entrance"
        const val SCENE_ACT_TIMER_OPTIMIZE = "act_timer_optimize"
        const val SCENE_GAME_RETURN_GIFTS = "game_return_gifts"
        const val SCENE_GAME_DOWNLOAD_UI_ITERATION = "game_download_ui_iteration"

        const val SCENE_COMMENT_VIP_LEVEL = "comment_vip_level"
        const val SCENE_FEED_COMMENT_ALGO_SORT = "feed_comment_algo_sort"

        const val SCENE_LIVE_ROOM_SCROLL_TO_VIDEO_FEED = "live_room_scroll_to_video_feed"
        const val SCENE_TAB_STRATEGY = "global_bottom_tab_guide_flow"

        const val SCENE_AI_SEARCH_INTENT = "ai_search_intent"

        const val SCENE_SIDEBAR_AI = "ai_sidebar"

        const val SCENE_MINI_GAME_SIDEBAR = "mini_game_sidebar"

        /**
         * Plain vals rather than const, so they must stay above SCENE_SCORE_GAME_CARD_RANKING,
         * which reads them while the companion initializes.
         */
        private val SCENE_SCORE_GAME_CARD = "game_card"
        private val SCENE_SCORE_RANKING = "ranking"

        const val SCENE_MINI_GAME_GAME_TAB = "mini_game_game_tab"

        const val SCENE_COMIC_STRENGTHEN_ENTRY = "comic_strengthen_entry"

        const val SCENE_COMIC_INTERSTITIAL_AD = "comic_interstitial_ad"
        const val SCENE_COMIC_INTERSTITIAL_AD_V2 = "comic_interstitial_ad_v2"
        const val SCENE_COMIC_INTERSTITIAL_AD_FLOATING = "comic_interstitial_ad_floating"
        const val SCENE_COMIC_INTERSTITIAL_AD_FULLSCREEN = "comic_interstitial_ad_fullscreen"
        const val SCENE_COMIC_INTERSTITIAL_AD_ROLL = "comic_interstitial_ad_roll"
        const val SCENE_COMIC_INTERSTITIAL_RED_PACKET = "comic_interstitial_ad_redpacket"
        const val SCENE_COMIC_INTERSTITIAL_AD_VIP = "comic_interstitial_ad_vip"

        const val SCENE_DISCOVERY_TOP_TAB_ANCHOR = "discover_TopTab_anchor"

        /**
         * Segments go ranking first, so the key is ranking|game_card, the reverse of the order in
         * the constant's name.
         */
        private val SCENE_SCORE_GAME_CARD_RANKING = joinScenes(SCENE_SCORE_RANKING, SCENE_SCORE_GAME_CARD)
        private val SCENE_SCORE_RANKING_TOPIC_AD = joinScenes("rating_topic_ad")
        /**
         * Written out by hand so it can be const; it matches joinScenes(SCENE_SCORE_RANKING,
         * "comment_label_summary") only while the separator is a bar and the ranking segment keeps
         * its current spelling.
         */
        const val SCENE_SCORE_COMMENT_LABEL_SUMMARY = "ranking|comment_label_summary"
        private val SCENE_KANDIAN_LIVE_TAB = joinScenes(SCENE_KANDIAN_LIVE, "live_tab")
        private val SCENE_KANDIAN_WATCHED_ANCHOR = joinScenes(SCENE_KANDIAN_LIVE, "watched_anchor")
        private val SCENE_KANDIAN_FOLLOWED_ANCHOR = joinScenes(SCENE_KANDIAN_LIVE, "followed_anchor")

        /**
         * Each global_comic key here is built from the public prefix, so renaming
         * SCENE_GLOBAL_COMIC_PREFIX changes all of them together.
         */
        private val SCENE_GLOBAL_COMIC_THEATER_THREE_COLUMN = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "theater_three_column")
        private val SCENE_GLOBAL_COMIC_WATCH_HISTORY_MYTAB = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "watch_history_mytab")
        private val SCENE_GLOBAL_COMIC_PLAY_FIRST = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "play_first")
        private val SCENE_GLOBAL_COMIC_PLAY_FIRST_SQUARE = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "play_first_square")
        private val SCENE_GLOBAL_COMIC_DRAMA_INDICATOR = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "drama_indicator")
        private val SCENE_GLOBAL_COMIC_VIDEO_COMMENT_COLOR_MODE = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "videocommentcolormode")
        /**
         * Joins prefix, tab and action into global_comic|square_tab|click_fullscreen.
         */
        private val SCENE_GLOBAL_COMIC_SQUARE_TAB_CLICK_FULLSCREEN = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, SCENE_GLOBAL_COMIC_SQUARE_TAB, "click_fullscreen")
        private val SCENE_GLOBAL_COMIC_TAB2_CLICK_FULLSCREEN = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, "tab2_click_fullscreen")
        private val SCENE_GLOBAL_COMIC_SQUARE_TAB_SLIDE_HIDE_BAR = joinScenes(SCENE_GLOBAL_COMIC_PREFIX, SCENE_GLOBAL_COMIC_SQUARE_TAB, "slide_hide_bar")
        /**
         * Has no global_comic prefix despite its name; the key is just binge_watch_strategy.
         */
        private val SCENE_COMIC_BINGE_WATCH = joinScenes("binge_watch_strategy")
        /**
         * Nested under the IM chat tab segment, giving im_chat_tab|aggregate_message.
         */
        private val SCENE_IM_CHAT_TAB_AGGREGATE_MESSAGE = joinScenes(SCENE_IM_CHAT_TAB, "aggregate_message")

        private val SCENE_ME_ACTIVITY_AD_EXTEND = joinScenes(SCENE_ME_PAGE, "me_activity_ad_extend")

        private val SCENE_FLOATER_VIDEO_PIP_SW = joinScenes(SCENE_FLOATER, "video_pip_sw")
        private val SCENE_FLOATER_WEB_FLOAT_SW = joinScenes(SCENE_FLOATER, "web_float_sw")

        /**
         * Each getter below returns the string already computed for its private val, so repeated
         * reads build nothing new and always see the same value.
         */
        val snImUserStatus
            get() = SCENE_SN_IM_USER_STATUS

        val imInAppPush
            get() = SCENE_IM_IN_APP_PUSH

        val videoCacheLimit
            get() = SCENE_VIDEO_CACHE_LIMIT

        val videoPreloadSize
            get() = SCENE_VIDEO_PRELOAD_SIZE

        val videoPlayerWelfareDabingPopup
            get() = SCENE_VIDEO_PLAYER_WELFARE_DABING_POPUP

        val videoTcpBackpressure
            get() = SCENE_VIDEO_TCP_BACKPRESSURE

        val videoFirstVideoMute
            get() = SCENE_VIDEO_FIRST_VIDEO_MUTE

        val videoClarityAdjustment
            get() = SCENE_VIDEO_CLARITY_ADJUSTMENT

        val videoResumeOnClick
            get() = SCENE_VIDEO_RESUME_ON_CLICK

        val videoResumeCrossEpTip
            get() = SCENE_VIDEO_RESUME_CROSS_EP_TIP

        val danmakuAllOn
            get() = SCENE_DANMAKU_ALL_ON

        val contentCollectVideoEntry
            get() = SCENE_CONTENT_COLLECT_VIDEO_ENTRY

        val squareRanking
            get() = SCENE_SQUARE_RANKING

        /**
         * Single-segment key, so this returns search_history with no square segment.
         */
        val searchHistoryBySquare
            get() = SCENE_SEARCH_HISTORY_BY_SQUARE

        val searchUiEnhancement
            get() = SEARCH_UI_ENHANCEMENT

        val squareRedbookTopTab
            get() = SCENE_SQUARE_REDBOOK_TOP_TAB

        val squareScanEntrance
            get() = SCENE_SQUARE_SCAN_ENTRANCE

        val squareLiveEntryBar
            get() = SCENE_SQUARE_LIVE_ENTRY_BAR

        val circleTopPullAd
            get() = SCENE_CIRCLE_TOP_PULL_AD

        val squareRealtimeDiscussTab
            get() = SCENE_SQUARE_REALTIME_DISCUSS_TAB

        val squareGroupDiscussTab
            get() = SCENE_SQUARE_GROUP_DISCUSS_TAB

        /**
         * Returns the single-segment key community_card_ctr.
         */
        val communityCardCtr
            get() = SCENE_COMMUNITY_CARD_CTR

        val friendRecommendReasonDoubleCol
            get() = SCENE_FRIEND_RECOMMEND_REASON_DOUBLE_COL

        val friendRecommendReasonImmersiveFlow
            get() = SCENE_FRIEND_RECOMMEND_REASON_IMMERSIVE_FLOW

        val friendRecommendReasonComment
            get() = SCENE_FRIEND_RECOMMEND_REASON_COMMENT

        val incentive30
            get() = SCENE_INCENTIVE_30

        val incentivePlaza
            get() = SCENE_INCENTIVE_PLAZA

        val incentivePendentNew
            get() = SCENE_INCENTIVE_PENDENT_NEW

        val incentiveFeedbackCard
            get() = SCENE_INCENTIVE_FEEDBACK_CARD

        /**
         * Returns ranking|game_card, with the ranking segment first.
         */
        val scoreGameCardRanking
            get() = SCENE_SCORE_GAME_CARD_RANKING

        val scoreRankingTopicAd
            get() = SCENE_SCORE_RANKING_TOPIC_AD

        val kandianLiveTab
            get() = SCENE_KANDIAN_LIVE_TAB

        val kandianWatchedAnchor
            get() = SCENE_KANDIAN_WATCHED_ANCHOR

        val kandianFollowedAnchor
            get() = SCENE_KANDIAN_FOLLOWED_ANCHOR

        val globalComicTheaterThreeColumn
            get() = SCENE_GLOBAL_COMIC_THEATER_THREE_COLUMN

        val globalComicWatchHistoryMytab
            get() = SCENE_GLOBAL_COMIC_WATCH_HISTORY_MYTAB

        val globalComicPlayFirst
            get() = SCENE_GLOBAL_COMIC_PLAY_FIRST

        val globalComicDramaIndicator
            get() = SCENE_GLOBAL_COMIC_DRAMA_INDICATOR

        val globalComicVideoCommentColorMode
            get() = SCENE_GLOBAL_COMIC_VIDEO_COMMENT_COLOR_MODE

        /**
         * Three-segment key; callers comparing against a two-part global_comic key will not match
         * it.
         */
        val globalComicSquareTabClickFullscreen
            get() = SCENE_GLOBAL_COMIC_SQUARE_TAB_CLICK_FULLSCREEN

        val globalComicTab2ClickFullscreen
            get() = SCENE_GLOBAL_COMIC_TAB2_CLICK_FULLSCREEN

        val globalComicSquareTabSlideHideBar
            get() = SCENE_GLOBAL_COMIC_SQUARE_TAB_SLIDE_HIDE_BAR

        /**
         * Returns binge_watch_strategy, which sits outside the global_comic prefix used by the
         * surrounding getters.
         */
        val comicBingeWatch
            get() = SCENE_COMIC_BINGE_WATCH

        val globalComicPlayFirstSquare
            get() = SCENE_GLOBAL_COMIC_PLAY_FIRST_SQUARE

        val meActivityAdExtend
            get() = SCENE_ME_ACTIVITY_AD_EXTEND

        val floaterVideoPipSw
            get() = SCENE_FLOATER_VIDEO_PIP_SW

        /**
         * Returns floater|web_float_sw, a sibling of the picture-in-picture floater key.
         */
        val floaterWebFloatSw
            get() = SCENE_FLOATER_WEB_FLOAT_SW

        /**
         * Joins the segments in the order given, with SCENE_SEPARATOR between each pair and none
         * before or after, so ("a", "b", "c") gives a|b|c and ("a") gives a. Segments are not
         * escaped, so a segment that itself contains a bar cannot be told apart from two segments.
         * It reads only a const, which is why the companion's vals can call it while the companion
         * is still initializing.
         */
        fun joinScenes(vararg scenes: String): String {
            return scenes.joinToString(SCENE_SEPARATOR)
        }
    }
}
