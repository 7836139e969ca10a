/*
 * Holds optional display and behaviour settings for a video task, each possibly null, with value
 * equality, a matching hash and a labelled text form over all five fields.
 */
package com.netease.gl.serviceact.bean.act.welfare

import com.netease.xcrash.Util

data class TaskExt(
    val videoTaskTitle: String?,
    val videoTaskDescribe: String?,
    val videoTaskIcon: String?,
    val videoTaskAutoGet: Boolean?,
    val visibleOSType: String?
) {
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other !is TaskExt) false
        else videoTaskTitle == other.videoTaskTitle &&
            videoTaskDescribe == other.videoTaskDescribe &&
            videoTaskIcon == other.videoTaskIcon &&
            videoTaskAutoGet == other.videoTaskAutoGet &&
            visibleOSType == other.visibleOSType

    /**
     * Folds the fields in declaration order, multiplying the running total by 31 before adding
     * each one; a null field adds 0, so an instance with every field null hashes to 0, and equal
     * instances always hash alike.
     */
    override fun hashCode(): Int =
        31 * (
            31 * (
                31 * (
                    31 * (
                        videoTaskTitle?.hashCode() ?: 0
                        ) + (videoTaskDescribe?.hashCode() ?: 0)
                    ) + (videoTaskIcon?.hashCode() ?: 0)
                ) + (videoTaskAutoGet?.hashCode() ?: 0)
            ) + (visibleOSType?.hashCode() ?: 0)

    override fun toString(): String {
        return Util.d("") + videoTaskTitle +
            Util.d("") + videoTaskDescribe + Util.d("") + videoTaskIcon +
            Util.d("") + videoTaskAutoGet + Util.d("") + visibleOSType + ")"
    }
}
