package com.netease.gl.compfeed.creation.catalog.u5party.model

/** A tab of the map detail page: its page, title, whether it offers posting and shows a count. */
data class U5MapDetailTab(
    val type: Type,
    val tabName: String,
    val supportPost: Boolean = false,
    val showCount: Boolean = false
) {
    enum class Type {
        MAP_EVALUATION, PLAYER_TREND, PLAY_TOGETHER, FIND_SIMILAR
    }
}
