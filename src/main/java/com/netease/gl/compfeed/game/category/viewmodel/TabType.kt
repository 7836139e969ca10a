package com.netease.gl.compfeed.game.category.viewmodel

/** What a game category tab shows: the recommended list, the reservation list or a plain category. */
enum class TabType {
    RECOMMENDED,
    RESERVATION,
    CATEGORY
}
