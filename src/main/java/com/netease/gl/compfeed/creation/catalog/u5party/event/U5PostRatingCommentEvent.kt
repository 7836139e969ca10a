/*
 * Carries a map's rating state as an event: which map, whether rating is shown, and whether the
 * user has unlocked and rated it. It also carries either a default score or a detailed score
 * breakdown, depending on which constructor built it.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.event

import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew

class U5PostRatingCommentEvent {
    var mapId: String? = null
    var defaultScore: Int = 0
    var showRating: Boolean = false
    var isUnlockedAndRated: Boolean = false
    var scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail? = null

    /**
     * Arguments pass showRating before the score, unlike the field order; scoreDetail stays null
     * here.
     */
    constructor(
        mapId: String?,
        showRating: Boolean,
        defaultScore: Int,
        isUnlockedAndRated: Boolean,
    ) {
        this.mapId = mapId
        this.defaultScore = defaultScore
        this.showRating = showRating
        this.isUnlockedAndRated = isUnlockedAndRated
    }

    /**
     * Fills scoreDetail instead of a score, so defaultScore keeps its initial 0.
     */
    constructor(
        mapId: String?,
        showRating: Boolean,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?,
        isUnlockedAndRated: Boolean,
    ) {
        this.mapId = mapId
        this.scoreDetail = scoreDetail
        this.showRating = showRating
        this.isUnlockedAndRated = isUnlockedAndRated
    }

}
