/*
 * Carries a chosen comment sort filter together with the sender's integer id.
 */
package com.netease.gl.compfeed.creation.catalog.trending.event

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType

class ScoreCommentFilterEvent(val fromId: Int, val filterType: ScoreCommentFilterType)
