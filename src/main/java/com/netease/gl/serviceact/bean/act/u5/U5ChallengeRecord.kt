package com.netease.gl.serviceact.bean.act.u5

/**
 * The user's best record in the challenge: its time (0 when there is none), where it was set, its
 * rankings in the region and overall, and the game role that set it.
 */
class U5ChallengeRecord {
    var recordTime: Double = 0.0

    var recordAddress: RecordAddress? = null

    var regionRanking: Int = 0

    var totalRanking: Int = 0

    var appKey: String? = null

    var server: String? = null

    var roleId: String? = null
}
