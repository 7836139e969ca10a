package com.netease.gl.compfeed.comic.helper

/** What a star rating shows on a rated card: its subtitle and, when configured, its icon. */
data class ReviewStarInfo(
    val subtitle: String,
    val iconUrl: String?
)
