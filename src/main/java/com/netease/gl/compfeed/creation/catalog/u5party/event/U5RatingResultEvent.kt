package com.netease.gl.compfeed.creation.catalog.u5party.event

import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment

/** A map rating was posted: the comment it came with and the new score statistics. */
class U5RatingResultEvent(val comment: Comment?, val scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?)
