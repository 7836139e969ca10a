/*
 * Extension functions on ActTaskInfo work out round sizes from taskValue, unitTaskCount and
 * completedValues. Both return 0 when unitTaskCount is not positive.
 */
@file:JvmName("ScrollUpTaskEntryViewKt")

package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import kotlin.math.max

internal fun ActTaskInfo.getTotalRound(): Int {
    return if (unitTaskCount > 0) {
        // Ceiling division: taskValue 25 with unitTaskCount 10 gives 2 + 1 = 3 rounds.
        taskValue / unitTaskCount + if (taskValue % unitTaskCount > 0) 1 else 0
    } else 0
}

/**
 * Size of the next round: a full unit at the start or when the remainder divides evenly, otherwise
 * the remainder. With task 25 and unit 10, 10 completed gives 5 and 15 completed gives 10.
 */
internal fun ActTaskInfo.getRemainingAwardCountNewRun(): Int {
    return if (unitTaskCount > 0) {
        if (completedValues == 0) {
            unitTaskCount
        } else {
            // Clamped at 0, so completedValues above taskValue yields 0.
            val remainingValue = max((taskValue - completedValues), 0)
            if (remainingValue == 0) {
                0
            } else {
                val tempTaskVal = remainingValue % unitTaskCount
                if (tempTaskVal == 0) {
                    unitTaskCount
                } else {
                    tempTaskVal
                }
            }
        }
    } else 0
}
