package com.netease.gl.compfeed.creation.event

/** A comment's like changed, for the other lists that show it. */
class CreationLikeSyncEvent(val objectId: String?, val commentId: String?, val isLike: Boolean, val likeCount: Int)
