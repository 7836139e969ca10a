package com.netease.gl.compfeed.circle2025.entity

/**
 * Ext of a red book circle's match tab config (type 158): the match and the subject whose
 * schedule the tab's MatchScheduleFragment shows.
 */
class CircleMatchTabExtConfig {
    var matchId: String? = null

    var subjectId: String? = null
}
