package com.netease.gl.servicefeed.feed.bean.square

/**
 * The friends' interest in each square that FriendSquareInterestListProto asks about.
 */
data class FriendSquareStatusInfo(
    val squareFriendInterests: List<SquareFriendInterest>?
)
