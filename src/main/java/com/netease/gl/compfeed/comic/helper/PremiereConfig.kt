package com.netease.gl.compfeed.comic.helper

/** A scene's evaluation entry from the evaluation component config: its subtitle and the page it opens. */
data class PremiereConfig(
    val banner: String?,
    val link: String?
)
