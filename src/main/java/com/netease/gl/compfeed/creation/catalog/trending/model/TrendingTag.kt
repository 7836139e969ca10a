package com.netease.gl.compfeed.creation.catalog.trending.model

/** A tag the score page's comments can be filtered by. */
data class TrendingTag(
    val id: String?,
    val labelName: String?,
    val tagType: ScoreCommentTagType = ScoreCommentTagType.LABEL,
    val labelType: String? = null
) {
    val tagId: String? get() = id

    val tagName: String? get() = labelName
}
