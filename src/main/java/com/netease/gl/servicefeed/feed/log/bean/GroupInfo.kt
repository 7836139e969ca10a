package com.netease.gl.servicefeed.feed.log.bean

/**
 * The gang a promoted card shows, logged as JSON with the card's click and exposure.
 */
data class GroupInfo(
    val gameId: String?,
    val gangId: String?,
    val gangMasterId: String?,
)
