package com.netease.gl.compfeed.creation.catalog.trending.model

/** The orders a score page's comments can be listed in; title is what the sort header shows. */
enum class ScoreCommentFilterType(val title: String) {
    DEFAULT("默认"),
    RECOMMEND("推荐"),
    LATEST_TIME("最新"),
    EARLIEST_TIME("最早"),
    AI_LABEL("标签")
}
