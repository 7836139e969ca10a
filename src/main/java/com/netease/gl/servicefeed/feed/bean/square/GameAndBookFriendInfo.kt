package com.netease.gl.servicefeed.feed.bean.square

/**
 * The friends who booked each game that GameFriendBookListProto asks about.
 */
data class GameAndBookFriendInfo(
    val gameAndBookFriendInfoList: List<GameAndBookFriendStatus>?
)
