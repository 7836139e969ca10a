/*
 * User task status whose progress and today-finished flag are changed together by updateProgress;
 * that flag alone decides canDoTask.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

data class UserStatus(
        val startTime: Long = 0,
        var todayFinish: Boolean = false,
        var progress: Int = 0,
        var amountUpperLimit: Int = 0,
        val stepStatuses: List<StepStatus>?
) {
    fun getRewardTotal(): Int {
        // Adds up the step amounts, so amounts 2 and 3 give 5; a null or empty list gives 0.
        return stepStatuses?.sumBy { it.amount } ?: 0
    }

    fun updateProgress(progress: Int, todayFinish: Boolean) {
        this.progress = progress
        this.todayFinish = todayFinish
    }

    fun canDoTask(): Boolean {
        return !todayFinish
    }
}
