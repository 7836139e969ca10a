package com.netease.gl.compfeed.creation.catalog.trending.model

/**
 * Description : 评论筛选条相关的data
 */
class ScoreCommentHeaderData(
    // 选中的
    val selectFilterType: ScoreCommentFilterType,

    val filterTypeList: List<ScoreCommentFilterType>
)
