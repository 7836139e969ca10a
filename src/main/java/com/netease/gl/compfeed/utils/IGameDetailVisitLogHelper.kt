package com.netease.gl.compfeed.utils

/** Remembers where a game detail page was opened from, for its visit log. */
interface IGameDetailVisitLogHelper {
    fun checkGameDetailLog(ulink: String?, visitLocation: String?)

    fun setVisitLocationInfo(squareId: String?, visitLocation: String?, info: Any?)

    companion object {
        const val FROM_CCSDK = "ccsdk"
        const val FROM_DA_SHI_JI = "da_shi_ji"
        const val FROM_DUAL_COLUMN_CPS = "dual_column_cps"
        const val FROM_FEED_CPS_WIDGET = "feed_cps_widget"
        const val FROM_GAME_CARD = "game_card"
        const val FROM_GAME_CATE = "game_cate"
        const val FROM_GAME_EVENT_DETAIL = "game_event_detail"
        const val FROM_GAME_EVENT_LINE = "game_event_line"
        const val FROM_SEARCH_DIRECT_CARD = "search_direct_card"
        const val FROM_THREE_LINE_ITEM = "three_line_item"
    }
}
