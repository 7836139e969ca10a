package com.netease.gl.compfeed.feed.post

/**
 * What the circle's publish button hands to the post entrance: the current square, and whether
 * the AI post option is open for it.
 */
class SquarePostParam {
    var squareId: String? = null
    var postConfigAi: Boolean = false
}
