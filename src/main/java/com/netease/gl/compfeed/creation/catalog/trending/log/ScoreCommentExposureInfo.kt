/*
 * Holds one list item's primary comment id and its visible sub-comment ids for exposure logging.
 */
package com.netease.gl.compfeed.creation.catalog.trending.log

class ScoreCommentExposureInfo(
    val primaryCommentId: String?,
    val visibleSubCommentIds: List<String> = emptyList()
)
