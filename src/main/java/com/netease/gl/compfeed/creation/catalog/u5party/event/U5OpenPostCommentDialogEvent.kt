package com.netease.gl.compfeed.creation.catalog.u5party.event

/** Opens the map comment dialog to reply to a comment. */
class U5OpenPostCommentDialogEvent(val mapId: String?, val replyCommentId: String?, val replyNick: String?) {
    var replyContent: String? = null
}
