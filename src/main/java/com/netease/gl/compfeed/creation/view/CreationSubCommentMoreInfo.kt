package com.netease.gl.compfeed.creation.view

import com.netease.gl.servicefeed.feed.model.Comment

/** The "more replies" row under a comment: its title and where the next page of replies starts. */
class CreationSubCommentMoreInfo {
    var comment: Comment? = null
    var title: String? = null
    var createTime: Long = 0
}
