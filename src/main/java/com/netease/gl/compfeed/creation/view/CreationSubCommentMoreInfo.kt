package com.netease.gl.compfeed.creation.view

import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

/**
 * The last row under a comment's replies: loads the next page (its title, and where the next page
 * starts), or, once all are loaded, collapses them.
 */
class CreationSubCommentMoreInfo : CreationSubCommentInfo(null, null) {
    var title: String? = null
    var createTime: Long = 0
    var isCollapse = false
}
