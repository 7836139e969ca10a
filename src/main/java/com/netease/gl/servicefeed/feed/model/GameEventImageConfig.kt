/*
 * Mutable holder of eight nullable strings, with data-class equality, copy and toString.
 */
package com.netease.gl.servicefeed.feed.model

data class GameEventImageConfig(
    var desc: String?,
    var descIcon: String?,
    var feedId: String?,
    var imgLink: String?,
    var imgUrl: String?,
    var promotionContentType: String?,
    var leftCorner: String?,
    var rightCorner: String?
)
