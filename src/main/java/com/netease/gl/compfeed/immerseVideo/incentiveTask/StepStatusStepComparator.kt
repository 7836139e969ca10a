/*
 * Provides a Comparator for sorting StepStatus values with sortedWith or sortWith.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.StepStatus

// Orders step statuses by ascending step.
class StepStatusStepComparator : Comparator<StepStatus> {
    override fun compare(first: StepStatus, second: StepStatus): Int {
        // Equal steps compare as zero, so a stable sort keeps their original order.
        return compareValues(first.step, second.step)
    }
}
