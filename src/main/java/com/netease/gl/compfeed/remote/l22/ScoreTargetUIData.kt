/*
 * Holds display data for one score target and derives from it a progress value, the remaining
 * score gap and a target label.
 */
package com.netease.gl.compfeed.remote.l22

import com.netease.xcrash.Util

data class ScoreTargetUIData(
    val icon: String?,
    val battleTid: String?,
    val originScore: Int = 0,
    val targetScore: Int = 0,
    val targetScoreStr: String?,
    val rankScores: Int = 0,
    val dailyScore: Int = 0,
    val recentRanks: List<Int>?
){
    // 百分比
    fun getPercentage(): Float{
        if (rankScores == 0) return 0f
        if (originScore >= targetScore){
            // Returning here also keeps the division below from using a zero or negative span.
            return 1500f
        }
        // The result is scaled so that reaching the target gives 1000: rankScores 150, originScore
        // 100 and targetScore 200 give (50*1000)/100 = 500.
        return ((rankScores - originScore) * 1000f)/(targetScore - originScore)
    }

    private val mode: String
        get() {
            return when (battleTid) {
                Util.d("") -> Util.d("")
                Util.d("") -> Util.d("")
                Util.d("") -> Util.d("")
                else -> ""
            }
        }

    val targetRank: String
        get() = mode + Util.d("") + targetScoreStr

    val diffScore: Int
        get() = targetScore - rankScores

}
