package com.netease.gl.serviceact.bean.act.u5

/**
 * The user's best record in the challenge: its time (0 when there is none), where it was set and
 * its rankings in the region and overall.
 */
class U5ChallengeRecord {
    var recordTime: Double = 0.0

    var recordAddress: RecordAddress? = null

    var regionRanking: Int = 0

    var totalRanking: Int = 0
}
