package com.netease.gl.serviceact.bean.act.u5

/**
 * The challenge zone's setup: its background images, the map, how many records were set and the
 * prize pool.
 */
class U5ChallengeInfo {
    var backgroundImageExpand: String? = null

    var backgroundImageCollapse: String? = null

    var mapImgUrl: String? = null

    /** How many records were set in the challenge. */
    var challengeRecordCount: Long? = null

    var prizePool: U5PrizePool? = null
}
