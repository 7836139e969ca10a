package com.netease.gl.compfeed.cache

/** The columns whose autoplay card the user closed on one day ("yyyyMMdd"), kept as JSON. */
data class AutoplayDismissRecord(
    val date: String,
    val columnIds: MutableList<String> = mutableListOf(),
)
