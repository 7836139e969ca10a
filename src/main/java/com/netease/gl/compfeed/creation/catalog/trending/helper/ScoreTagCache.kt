package com.netease.gl.compfeed.creation.catalog.trending.helper

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentTagType
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag

/**
 * The comment tags of the open score detail page and the tag chosen before the comment list could show it:
 * the page applies the pending tag once the tags have loaded, then clears it.
 */
object ScoreTagCache {

    @Volatile
    private var commentTags: List<TrendingTag> = emptyList()

    @Volatile
    private var pendingTagId: String? = null

    @Volatile
    private var pendingTagType: ScoreCommentTagType? = null

    fun setCommentTags(tags: List<TrendingTag>) {
        commentTags = tags
    }

    fun getCommentTags(): List<TrendingTag> = commentTags

    fun setPending(tagId: String?, tagType: ScoreCommentTagType?) {
        pendingTagId = tagId
        pendingTagType = tagType
    }

    fun getPendingTagId(): String? = pendingTagId

    fun getPendingTagType(): ScoreCommentTagType? = pendingTagType

    fun clear() {
        pendingTagId = null
        pendingTagType = null
    }
}
