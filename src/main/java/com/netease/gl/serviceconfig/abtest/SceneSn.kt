/*
 * Builds and exposes a fixed set of string keys, some as compile-time constants and most as
 * companion properties whose values are computed once, at companion initialization, by joining
 * parts through buildSceneSn or by taking a single StringDecrept.de result. Except for
 * SCENE_VIDEO_ASPECT_RATIO_ADAPT, every computed property has a custom getter that first offers
 * the read to the Robust PatchProxy. The getter returns the patch's result when PatchProxy reports
 * support, and otherwise returns the stored value. buildSceneSn follows the same patch-first
 * pattern before it joins. Kotlin initializes companion properties in declaration order, so a key
 * built from other keys must stay below them.
 */
package com.netease.gl.serviceconfig.abtest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class SceneSn {
    /**
     * changeQuickRedirect is the first companion member, so its null initializer has already run
     * before any buildSceneSn call below runs during initialization. Each custom getter and
     * buildSceneSn pass it to PatchProxy on every call. Assigning it later can therefore change
     * what those reads return without touching any stored value.
     */
    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Private constants are visible only inside SceneSn. Unlike the getter-backed properties
         * below, they have no PatchProxy check, so no redirect can alter them.
         */
        private const val SCENE_AI_TOP1_CARD = "ai_top1_card"
        private const val SCENE_ASPECT_RATIO_ADAPT = "aspect_ratio_adapt"
        /**
         * Public const vals are inlined into calling code at compile time. They reach callers as
         * literals, bypass PatchProxy entirely, and any change to one needs its callers recompiled
         * before they see it.
         */
        const val SCENE_COMIC_TAB_H5 = "comic_tab_support_h5"
        const val SCENE_DISCOVERY_TOP_TAB_ANCHOR = "discover_TopTab_anchor"
        const val SCENE_DRAMA_CONTINUE = "drama_continue"
        const val SCENE_DRAMA_PERMEATE = "drama_permeate"
        private const val SCENE_DRINK = "drink"
        private const val SCENE_DUAL_COLUMN = "dual_column"
        const val SCENE_GAME_RETURN_GIFTS = "game_return_gifts"
        const val SCENE_GLOBAL_COMIC_PREFIX = "global_comic"
        const val SCENE_GLOBAL_PLAZA = "global_plaza"
        const val SCENE_GLOBAL_PLAZA_HOT_CARD = "global_plaza_hot_card"
        private const val SCENE_IM = ""
        private const val SCENE_IMMERSE_VIDEO_MIX_VIP = "immerse_video_mix_vip"
        private const val SCENE_IM_CHAT_TAB = "im_chat_tab"
        private const val SCENE_INCENTIVE = "incentive"
        private const val SCENE_KANDIAN_LIVE = "kandian_live"
        const val SCENE_LIVE_ROOM_SCROLL_TO_VIDEO_FEED = "live_room_scroll_to_video_feed"
        private const val SCENE_ME_PAGE = "me_page"
        private const val SCENE_POSTER = "poster"
        private const val SCENE_RANKING = "rankingList"
        private const val SCENE_REDBOOK_TOP_TAB = "redbook_top_tab"
        private const val SCENE_SEARCH_HISTORY = "search_history"
        private const val SCENE_SEARCH_UI_ENHANCEMENT = "Search_UI_Enhancement"
        /**
         * buildSceneSn does not read this constant; it joins with the value from Util.d. Changing
         * this constant therefore does not change any key built in this class.
         */
        const val SCENE_SEPARATOR = "|"
        const val SCENE_SIDEBAR_AI = "ai_sidebar"
        const val SCENE_SIGN_IN_AI_ENTRANCE = "sign_in_ai_entrance"
        private const val SCENE_SOCIAL_RELATION_RECOMMEND_TAG = "RecommendTag"
        private const val SCENE_SQUARE = "square"
        private const val SCENE_STRATEGY_AI_SEARCH_CARD = "enable_search_ai"
        const val SCENE_TAB_STRATEGY = "global_bottom_tab_guide_flow"
        private const val SCENE_USER_STATUS = "user_status"
        private const val SCENE_VIDEO_ANDROID = "android"
        private const val SCENE_VIDEO_PLAYER = "video_player"
        private const val SCENE_WELFARE = "welfare"

        /**
         * Joins the given parts in argument order, unless PatchProxy reports a patch for this
         * method, in which case the patch's result is returned and no join happens here. Unpatched
         * behaviour follows joinToString: no parts give an empty string, and one part comes back
         * unchanged with no separator. Parts ("a", "b", "c") give a, separator, b, separator, c,
         * which is two separators for three parts. Empty parts are kept, so ("", "b") still yields
         * a leading separator.
         */
        @JvmStatic
        fun buildSceneSn(vararg scenes: String): String {
            // The whole vararg array is handed to PatchProxy as one argument, and its declared
            // parameter type is Array<String>. A patch therefore receives the parts as a single
            // array rather than as separate strings.
            PatchProxy.proxy(arrayOf<Any?>(scenes), this, changeQuickRedirect, false, 102491, arrayOf<Class<*>?>(
                Array<String>::class.java), String::class.java).let {
                // A patched result must be a non-null String. Anything else fails the cast and
                // throws instead of falling back to the join.
                return if (it.isSupported) it.result as String else scenes.joinToString(Util.d(""))
            }
        }

        /**
         * The stored value comes from one buildSceneSn call made during companion initialization
         * and is kept in the backing field. The getter asks PatchProxy again on every read, so a
         * patch can replace what callers see while the field keeps the original join.
         */
        val SCENE_SN_DRINK_TASK: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                // The empty argument array and empty parameter-type array describe a no-argument
                // getter. The getters differ only in the integer they pass, and no integer in this
                // class is passed by more than one member.
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102438, arrayOf<Class<*>?>(), String::class.java).let {
                    // field is the backing value assigned at initialization. Returning it is the
                    // normal path whenever PatchProxy does not report support.
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Same two-part join and patch-first getter as SCENE_SN_DRINK_TASK; only the decoded parts
         * and the PatchProxy integer differ.
         */
        val SCENE_SN_IM_USER_STATUS: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102439, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_IM_IN_APP_PUSH: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102440, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        @JvmField
        val SCENE_VIDEO_ASPECT_RATIO_ADAPT: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))

        /**
         * Built from three parts, so the unpatched join holds two separators. The getter still
         * checks PatchProxy before returning the stored value.
         */
        val SCENE_VIDEO_PLAYER_WELFARE_DABING_POPUP: String =
            buildSceneSn(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102441, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_NEXT_GUIDE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102442, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Like the three-part key above, this join keeps argument order. Swapping the decoded
         * arguments changes the stored value even though the same parts are used.
         */
        val SCENE_VIDEO_SQUARE_PRELOAD: String =
            buildSceneSn(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102443, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_VIDEOTAB_PRELOAD: String =
            buildSceneSn(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102444, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_STREAM_LOADING_SPEED_UP: String =
            buildSceneSn(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102445, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Two-part key again: one separator between the first and second decoded parts when
         * buildSceneSn is unpatched.
         */
        val SCENE_VIDEO_PLAYER_CLEAR_MODE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102446, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_SEEK_PREVIEW: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102447, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_IMAGE_IDENTIFIER: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102448, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_HORIZONTAL_SCREEN_FILLING: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102449, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Stands alone: it does not read any other key during initialization, so its position
         * among the properties does not affect its value.
         */
        val SCENE_SQUARE_RANKING: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102450, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_SQUARE_REDBOOK_TOP_TAB: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102451, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_FULL_SCREEN: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102452, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Each read goes through PatchProxy before the field is returned. A caller that caches the
         * returned string will not see a redirect installed after it read the key.
         */
        val SCENE_BISERIAL_FEED: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102453, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_VIDEO_COMMENT: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102454, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Another three-part join; the unpatched result has two separators, like the other
         * three-part keys.
         */
        val SCENE_IMPROVE_COVER_QUALITY: String =
            buildSceneSn(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102455, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_DABING_POPUP_HIDDEN: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102456, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Independent two-part key. No other property reads it while the companion initializes.
         */
        val SCENE_WELFARE_CARD: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102457, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_NEW_USER_GUIDE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102458, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * The four SCENE_INCENTIVE_* keys all use the same two-part pattern and none reads
         * another. They can be reordered without changing any stored value.
         */
        val SCENE_INCENTIVE_SIGN_IN: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102459, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_INCENTIVE_30: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102460, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_INCENTIVE_PLAZA: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102461, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_INCENTIVE_BACK_REFRESH: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102462, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_POST_MANDATORY_VIDEO_COVER: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102463, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Not passed through buildSceneSn, so the stored value is the single decoded string as
         * returned, with no separator added. The getter still checks PatchProxy first.
         */
        val SCENE_LIVE_STREAM_COVER_IMAGE_SIZE: String = StringDecrept.de("")
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102464, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * A single-part buildSceneSn call. joinToString over one element adds no separator, so the
         * unpatched stored value equals the decoded part, though PatchProxy is still consulted
         * once during initialization.
         */
        val SCENE_AI_SEARCH_CARD: String = buildSceneSn(StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102465, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Single-part build like SCENE_AI_SEARCH_CARD; the stored value is that one part unless
         * buildSceneSn was patched during initialization.
         */
        val SCENE_AI_TOP1_CARD_TEST: String = buildSceneSn(StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102466, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_SEARCH_HISTORY_BY_SQUARE: String = buildSceneSn(StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102467, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Single part again; this and the two keys above are the only ones built by passing
         * exactly one part to buildSceneSn.
         */
        val SEARCH_UI_ENHANCEMENT: String = buildSceneSn(StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102468, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * 得分
         */
        val SCENE_SCORE_GAME_CARD: String = StringDecrept.de("")
            get() {
                // SCENE_SCORE_GAME_CARD is stored straight from StringDecrept.de with no join.
                // SCENE_SCORE_GAME_CARD_RANKING below reads it through this getter during
                // initialization.
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102469, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * SCENE_SCORE_RANKING is a bare decoded value. It is the first part of five keys below,
         * which read it through this getter during initialization.
         */
        val SCENE_SCORE_RANKING: String = StringDecrept.de("")
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102470, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Declaration order matters here. SCENE_SCORE_RANKING and SCENE_SCORE_GAME_CARD are
         * declared above, so their fields already hold values when this initializer reads them; if
         * they were moved below this line, they would be read before being set. Unpatched, the
         * result is the ranking part, a separator and then the game card part.
         */
        val SCENE_SCORE_GAME_CARD_RANKING: String = buildSceneSn(SCENE_SCORE_RANKING, SCENE_SCORE_GAME_CARD)
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102471, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        //发布页ai助手入口
        val SCENE_PUBLISH_AI_ENTRANCE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102472, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        // 得分方案回帖
        val SCENE_SCORE_SCHEME_REPLY_TEST: String = buildSceneSn(SCENE_SCORE_RANKING, StringDecrept.de(""))
            get() {
                // Built on SCENE_SCORE_RANKING like the other score keys, so these keys differ
                // only in their second part.
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102473, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        //得分方案列表页
        val SCENE_SCORE_SCHEME_LIST: String = buildSceneSn(SCENE_SCORE_RANKING, StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102474, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Shares the SCENE_SCORE_RANKING first part. Changing that key's value changes all five
         * score keys built from it together.
         */
        val SCENE_SCORE_RANKING_CARD: String = buildSceneSn(SCENE_SCORE_RANKING, StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102475, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * The last of the five keys built on SCENE_SCORE_RANKING. It must stay below that key for
         * the same initialization-order reason as SCENE_SCORE_GAME_CARD_RANKING.
         */
        val SCENE_SCORE_SQUARE_PLAYER: String = buildSceneSn(SCENE_SCORE_RANKING, StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102476, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * 看点Tab
         */
        val SCENE_KANDIAN_LIVE_TAB: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102477, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * The SCENE_KANDIAN_* keys are independent two-part joins, so their relative order has no
         * effect on their values.
         */
        val SCENE_KANDIAN_WATCHED_ANCHOR: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102478, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_KANDIAN_FOLLOWED_ANCHOR: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102479, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * 全局动漫
         */
        val SCENE_GLOBAL_COMIC_THEATER_THREE_COLUMN: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102480, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_SHOW_SPEED_UP_CONTROL: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102481, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Each SCENE_GLOBAL_COMIC_* key is its own two-part join and reads no other property, so
         * adding or removing one leaves the rest unchanged.
         */
        val SCENE_GLOBAL_COMIC_AUTO_NEXT: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102482, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_WATCH_HISTORY: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102483, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_WATCH_HISTORY_TAB2: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102484, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_WATCH_HISTORY_MYTAB: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102485, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Stored as a joined key like its neighbours. The getter returns the key string itself,
         * not any value looked up under it.
         */
        val SCENE_GLOBAL_COMIC_PRELOAD_COUNT: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102486, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_THEATER_PREVIEW: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102487, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_GLOBAL_COMIC_THEATER_TOP_TAP: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102488, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        val SCENE_IM_CHAT_TAB_AGGREGATE_MESSAGE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102489, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }

        /**
         * Last property in the companion, so it is initialized after every key above. Nothing in
         * this class reads it during initialization, so its position can change freely.
         */
        val SCENE_ME_PAGE_TOOL_SINGLE: String = buildSceneSn(StringDecrept.de(""), StringDecrept.de(""))
            get() {
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102490, arrayOf<Class<*>?>(), String::class.java).let {
                    return if (it.isSupported) it.result as String else field
                }
            }
    }
}
