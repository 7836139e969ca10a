package com.netease.gl.compfeed.creation.catalog.trending.model

import com.netease.gl.servicefeed.feed.model.Comment

/** An item of a score page's comment list: its view type and, for a comment row, the comment. */
data class CommentItem(val viewType: Int, val comment: Comment? = null)
