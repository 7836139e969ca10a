package com.netease.gl.compfeed.comic.model

/** The kinds of tab of the comic channel. */
enum class ComicTabType {
    RECOMMEND, THEATER, WELFARE, HISTORY, H5
}
