package com.netease.gl.compfeed.creation.catalog.trending.event

/** A rating was given on a score item (score out of ten). */
class ScoreRatePostEvent(val itemId: String?, val score: Int?, val firstRate: Boolean)
