package com.netease.gl.servicefeed.feed.bean.discovery

/** One AI category line of MultiLineGameListContent: its recommend type and its games. */
class MultiLineRecItem {
    var recType: String? = null

    var games: List<MultiLineGameInfo>? = null
}
