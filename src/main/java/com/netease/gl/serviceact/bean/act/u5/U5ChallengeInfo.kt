package com.netease.gl.serviceact.bean.act.u5

/**
 * The challenge zone's setup: its background images, the map, how many records were set, the
 * prize pool and the challenge period (epoch milliseconds, 0 when not set).
 */
class U5ChallengeInfo {
    var backgroundImageExpand: String? = null

    var backgroundImageCollapse: String? = null

    var mapImgUrl: String? = null

    /** How many records were set in the challenge. */
    var challengeRecordCount: Long? = null

    var prizePool: U5PrizePool? = null

    var startTime: Long = 0

    var endTime: Long = 0
}
