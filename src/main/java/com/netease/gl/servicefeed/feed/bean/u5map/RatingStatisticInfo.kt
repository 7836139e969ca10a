/*
 * Keeps a rating summary (score total, scorer count and per-score tallies) in step with the
 * current user's own score. updateMyScore is the entry point: it ignores null, non-positive or
 * unchanged scores, creates the statistics object if needed, passes the previous own score to
 * onMyScoreChanged, and then stores the new score. The order matters because onMyScoreChanged
 * reads the old score to undo its share.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import java.io.Serializable
import kotlin.math.max

/**
 * 用户评分统计对象
 */
data class RatingStatisticInfo(
    /**
     * 平台服务数据统计信息
     */
    var statisticInfo: StatisticInfo? = null,
    /**
     * 用户评分记录
     */
    var userRatingRecord: UserRatingRecord? = null
) : Serializable {

    /**
     * 对应服务分详情
     */
    data class ScoreDetail(
        /**
         * 分数对应值
         */
        var score: Int? = 0,
        /**
         * 对应分数值的评分用户数量
         */
        var scorer: Int? = 0
    ) : Serializable

    /**
     * 平台服务数据统计信息
     */
    data class StatisticInfo(
        /**
         * 各分数值的评分用户数统计
         */
        var rangeDetails: List<ScoreDetail>? = null,
        /**
         * 平台服务的统计有效阀值
         */
        var statisticThreshold: Int? = 0,
        /**
         * 总评分值
         */
        var totalScore: Int? = 0,
        /**
         * 评⻆用户数量
         */
        var totalScorer: Int? = 0,
        /**
         * 服务状态
         */
        var status: String? = null
    ) : Serializable {

        /**
         * 我的评分有变更
         *
         * @param oldScore 旧的评分值
         * @param newScore 最新的评分值
         */
        fun onMyScoreChanged(oldScore: Int?, newScore: Int) {
            val oldScoreModify: Int = oldScore ?: 0
            // Swaps the old contribution for the new one, floored at zero: a total of 10 with old
            // 3 and new 5 gives 12.
            totalScore = max(0, (totalScore ?: 0) + newScore - oldScoreModify)
            // Adds a scorer only on a first rating (old score 0 or null), and the result is at
            // least 1.
            totalScorer = max(1, (totalScorer ?: 0) + 1 - if (oldScoreModify > 0) 1 else 0)
            // Edits the existing list when it passes the MutableList check and otherwise edits a
            // copy, which is stored back so later calls reuse it.
            val detailMutableList: MutableList<ScoreDetail> = if (rangeDetails is MutableList<*>) {
                rangeDetails as MutableList<ScoreDetail>
            } else {
                mutableListOf<ScoreDetail>().apply {
                    rangeDetails?.also {
                        addAll(it)
                    }
                }
            }
            rangeDetails = detailMutableList
            // Only a positive old score has a tally, and the first matching entry loses one
            // scorer, never going below zero.
            if (oldScoreModify > 0) {
                detailMutableList.firstOrNull {
                    it?.score == oldScoreModify
                }?.apply {
                    scorer = max(0, (scorer ?: 0) - 1)
                }

            }
            // Gives the new score's entry one more scorer, or appends an entry with one scorer
            // when none matches.
            detailMutableList.firstOrNull {
                it?.score == newScore
            }.also {
                if (it == null) {
                    detailMutableList.add(ScoreDetail(newScore, 1))
                } else {
                    it.scorer = (it.scorer ?: 0) + 1
                }
            }
        }
    }

    /**
     * 用户自己的评分详情
     */
    data class UserRatingRecord(
        /**
         * 评分
         */
        var score: Int? = 0
    ) : Serializable

    /**
     * 我的评分有变更
     *
     * @param newScore 最新的评分值
     * @return 原始的RatingStatisticInfo对象
     */
    fun updateMyScore(newScore: Int?): RatingStatisticInfo {
        val newScoreModify = newScore ?: 0
        // A repeated score, such as 4 then 4 again, changes nothing.
        if (newScoreModify > 0 && userRatingRecord?.score != newScoreModify) {
            if (statisticInfo == null) {
                statisticInfo = StatisticInfo()
            }
            statisticInfo?.onMyScoreChanged(userRatingRecord?.score, newScoreModify)
            if (userRatingRecord == null) {
                userRatingRecord = UserRatingRecord(newScoreModify)
            }
            userRatingRecord?.score = newScoreModify
        }
        return this
    }
}
