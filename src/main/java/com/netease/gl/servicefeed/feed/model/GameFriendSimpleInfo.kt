/*
 * Immutable pair of nullable uid and icon strings compared by value.
 */
package com.netease.gl.servicefeed.feed.model

data class GameFriendSimpleInfo(
    val uid: String?,
    val icon: String?
) {
}
