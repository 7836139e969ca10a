/*
 * Holds one user's incentive-task state: the reached stage, today's finish flag and per-step
 * statuses. Progress updates mark steps complete, and the queries derive the next step and the
 * reward total.
 */
package com.netease.gl.serviceact.bean.act.incentive

data class UserStatus(
    val startTime: Long = 0,
    var todayFinish: Boolean = false,
    var progress: Int = 0, // 走到哪一阶段
    var amountUpperLimit: Int = 0, // 总额上限
    var watchTime: Int = 0, // 累计用时
    val stepStatuses: List<StepStatus>?,
    val tag: String? // 标签
) {
    // 更新当前步骤和领奖状态
    fun updateProgressAndStepStatus(progress: Int) {
        this.progress = progress
        // Only the first matching step in list order is marked complete per call, even if several
        // are at or below progress.
        stepStatuses?.find { it.step <= progress && it.status == StepStatus.Status.INCOMPLETE.name }?.apply {
            status = StepStatus.Status.COMPLETE.name
        }
    }

    // 更新当前步骤和今日完成情况
    fun updateProgress(progress: Int, todayFinish: Boolean) {
        this.progress = progress
        this.todayFinish = todayFinish
    }

    fun getNextStepToApply(): Int {
        // Sorting makes this the smallest step above progress, so steps 1, 3, 5 with progress 3
        // give 5. It returns 0 when no step is left or the list is null.
        return stepStatuses?.sortedBy { it.step }?.find { it.step > progress }?.step ?: 0
    }

    fun getRewardTotal(): Int {
        var ret = 0
        // Sums every step's amount whatever its status; a null list gives 0.
        this.stepStatuses?.forEach {
            ret += it.amount
        }
        return ret
    }

    fun canDoTask(): Boolean { // 是否可以做任务
        return !todayFinish
    }
}
