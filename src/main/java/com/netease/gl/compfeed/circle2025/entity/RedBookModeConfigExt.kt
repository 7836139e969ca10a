/*
 * Holds the red book mode settings that Gson reads from JSON, each property bound to the key named
 * in its SerializedName, with no logic of its own. The no-argument constructor means a key missing
 * from the JSON keeps the initial value: 1 for the community feed and wiki mode, and 0, false or
 * null for every other property.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class RedBookModeConfigExt {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("red_book_community_feed")
    var redBookCommunityFeed = 1

    // 全局配置百科 为小红书样式
    @SerializedName("red_book_wiki_mode")
    var redBookWikiMode = 1

    @SerializedName("red_book_score_rank")
    var redBookScoreRank = 0

    @SerializedName("red_book_game_start_type")
    var redBookGameStartType: String? = null

    @SerializedName("red_book_game_start_link")
    var redBookGameStartLink: String? = null

    // 按钮展示内容
    @SerializedName("red_book_game_start_text")
    var redBookGameStartText: String? = null

    @SerializedName("red_book_background")
    var redBookBackground: Int = 0

    @SerializedName("red_book_sub_tab")
    var redBookSubTab: Int = 0

    @SerializedName("red_book_main_tab")
    var redBookMainTab: Int = 0

    @SerializedName("red_book_welfare_card_coexist")
    var redBookWelfareCardCoExist: Int = 0

    //小红书模式首次启动新版本
    @SerializedName("redbookmodeV2_appFirstActiveVersion")
    var redbookModeV2AppFirstActiveVersion: String? = null

    @SerializedName("square_redbookmode_open")
    var squareRedBookModeOpen: Boolean = false

    @SerializedName("square_redbookmodeV2_open")
    var squareRedbookModeV2Open: Boolean = false
}
