/*
 * Orders StepStatus values by ascending step; an argument that is not a StepStatus fails the cast
 * and throws.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.StepStatus
import java.util.Comparator

internal class NextTimingStepIntervalComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as StepStatus).step, (b as StepStatus).step)
}
