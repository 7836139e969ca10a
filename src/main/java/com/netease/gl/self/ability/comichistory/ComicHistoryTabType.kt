package com.netease.gl.self.ability.comichistory

/** The tabs of the comic history card on the self page. */
enum class ComicHistoryTabType {
    WATCHED,
    FOLLOW,
    LIKE,
    FAVORITE
}
