package com.netease.gl.compfeed.creation.catalog.trending.event

/** Opens the comment panel to reply to a comment of a score item. */
class ScoreReplyCommentPanelEvent(val itemId: String?, val replyCommentId: String?, val replyNick: String?) {
    var replyContent: String? = null
}
