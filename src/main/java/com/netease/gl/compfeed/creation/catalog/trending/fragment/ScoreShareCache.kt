/*
 * Groups the score detail data, rating statistics, comment wrapper and theme color in one mutable
 * holder. Every field defaults to null, so readers must handle each one being absent.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailData
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentWrapper
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorExt

class ScoreShareCache(
    var data: ScoreDetailData? = null,
    var ratingInfo: RatingStatisticInfo? = null,
    var commentWrapper: ScoreFeedCommentWrapper? = null,
    var themeColorExt: ThemeColorExt? = null
)
