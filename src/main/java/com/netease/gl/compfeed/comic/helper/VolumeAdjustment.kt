package com.netease.gl.compfeed.comic.helper

/** The member badge of the evaluation component config: the badge image link, null when not configured. */
data class VolumeAdjustment(
    val link: String?
)
