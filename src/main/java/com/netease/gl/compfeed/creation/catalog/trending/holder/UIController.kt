package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper

/** What a score comment list's host does for its comment holders. */
interface UIController {

    /** The scheme tab the list shows, named on each comment; null when none. */
    fun getSchemeTabName(): String?

    /** Scrolls the host so the comment at [position] shows. */
    fun scrollToComment(position: Int, data: ScoreCommentDisplayWrapper)

    /** Reports exposure of the replies a comment just expanded. */
    fun triggerExposureAfterExpandSubComment()
}
