/*
 * Derives swipe-task progress figures from ActTaskInfo. A null receiver or a non-positive
 * unitTaskCount gives zero, so no division by zero occurs.
 */
package com.netease.gl.compfeed.immerseVideo.utils

import com.netease.gl.compfeed.immerseVideo.getTotalRound
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.xcrash.Util
import java.text.DecimalFormat

fun ActTaskInfo?.swipeRemainingAwardCount(): Int {
    if (this == null) {
        return 0
    }
    if (this.unitTaskCount > 0) {
        // Before any progress the full unit is returned; otherwise the remainder is returned, e.g.
        // taskValue 25, completedValues 7 and unitTaskCount 10 give 18 % 10 = 8, and an exact
        // multiple gives 0.
        return if (this.completedValues == 0) {
            this.unitTaskCount
        } else {
            (taskValue - completedValues).coerceAtLeast(0) % unitTaskCount
        }
    }
    return 0
}

/**
 * 获取任务每一轮的奖品个数
 * 使用的是总轮次数
 */
fun ActTaskInfo?.swipeTaskPrizeCountPerRound(): String {
    return this?.run {
        var result = Util.d("")
        val totalRound = this.getTotalRound()
        if (totalRound > 0) {
            result = DecimalFormat(Util.d("")).format(unitPrizeCountSum * 1.0f / totalRound)
        }
        result
    } ?: Util.d("")
}

/**
 * 剩余轮次数，不足一轮按一轮计
 */
fun ActTaskInfo?.swipeTaskRemainRoundCount(): Int {
    if (this == null) {
        return 0
    }
    if (unitTaskCount > 0) {
        val remain = (taskValue - completedValues).coerceAtLeast(0)
        // Ceiling division: remain 18 with unit 10 gives 1 + 1 = 2 rounds.
        return (remain / unitTaskCount) + if (remain % unitTaskCount > 0) {
            1
        } else {
            0
        }
    }
    return 0
}
