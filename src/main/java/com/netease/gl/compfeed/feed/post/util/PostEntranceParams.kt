package com.netease.gl.compfeed.feed.post.util

/**
 * What the current post entrance carries into the editor (PostEntranceUtils.postEntranceParams):
 * the square to post in and the topic to attach. reset() clears both before a new entrance fills them.
 */
class PostEntranceParams {
    var squareId: String? = null
    var topic: String? = null

    fun reset() {
        squareId = null
        topic = null
    }
}
