package com.netease.gl.compfeed.creation.catalog.trending.event

/** A rating was given from a feed detail page's score banner (score out of ten). */
class ScoreRatePostEventOnFeedDetail(val itemId: String?, val score: Int?, val firstRate: Boolean)
