/*
 * Holds the texts of four tasks, plus the all-finished, colour and freeze texts, in nullable
 * mutable fields. Calling build() copies the four task groups into rewardList, so code that reads
 * that list needs build() to run after the fields are set. Equality, hashing and toString cover
 * the eighteen constructor fields and leave rewardList out.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.xcrash.Util

internal data class PreBuildJoinExt(
        var taskTitle1: String? = null,
        var taskSubTitle1: String? = null,
        var taskGift1: String? = null,
        var taskTitle2: String? = null,
        var taskSubTitle2: String? = null,
        var taskGift2: String? = null,
        var taskTitle3: String? = null,
        var taskSubTitle3: String? = null,
        var taskGift3: String? = null,
        var taskTitle4: String? = null,
        var taskSubTitle4: String? = null,
        var taskGift4: String? = null,
        var taskAllFinishText1: String? = null,
        var taskAllFinishText2: String? = null,
        var taskAllFinishGift: String? = null,
        var numColor: String? = null,
        var freezeText: String? = null,
        var freezeText2: String? = null
) {
    // (title, subtitle, gift) of each task, filled by build()
    @Transient
    var rewardList: ArrayList<Triple<String, String, String>> = arrayListOf()

    /**
     * Rebuilds rewardList from the current task fields, in task order 1 to 4; fields changed later
     * are not seen until build() runs again.
     */
    fun build() {
        // Clearing first keeps repeated calls from piling up entries, so the list holds exactly
        // four triples after every call.
        rewardList.clear()
        // A null field becomes an empty string, so a task with no data still takes its slot. For
        // example, if only taskTitle2 is set, index 1 is (title, "", "") and the other three are
        // ("", "", ""). The all-finish, colour and freeze fields are not part of the list.
        rewardList.addAll(listOf(
                Triple(taskTitle1 ?: "", taskSubTitle1 ?: "", taskGift1 ?: ""),
                Triple(taskTitle2 ?: "", taskSubTitle2 ?: "", taskGift2 ?: ""),
                Triple(taskTitle3 ?: "", taskSubTitle3 ?: "", taskGift3 ?: ""),
                Triple(taskTitle4 ?: "", taskSubTitle4 ?: "", taskGift4 ?: ""),
        ))
    }


    /**
     * Two objects are equal when all eighteen constructor fields match, compared with null-aware
     * ==. rewardList is ignored, so an object whose build() has run equals one whose build() has
     * not, given the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreBuildJoinExt) return false

        if (taskTitle1 != other.taskTitle1) return false
        if (taskSubTitle1 != other.taskSubTitle1) return false
        if (taskGift1 != other.taskGift1) return false
        if (taskTitle2 != other.taskTitle2) return false
        if (taskSubTitle2 != other.taskSubTitle2) return false
        if (taskGift2 != other.taskGift2) return false
        if (taskTitle3 != other.taskTitle3) return false
        if (taskSubTitle3 != other.taskSubTitle3) return false
        if (taskGift3 != other.taskGift3) return false
        if (taskTitle4 != other.taskTitle4) return false
        if (taskSubTitle4 != other.taskSubTitle4) return false
        if (taskGift4 != other.taskGift4) return false
        if (taskAllFinishText1 != other.taskAllFinishText1) return false
        if (taskAllFinishText2 != other.taskAllFinishText2) return false
        if (taskAllFinishGift != other.taskAllFinishGift) return false
        if (numColor != other.numColor) return false
        if (freezeText != other.freezeText) return false
        if (freezeText2 != other.freezeText2) return false

        return true
    }

    /**
     * Mixes the same eighteen fields that equals compares, each folded in as 31 * result + hash,
     * with a null field adding 0. This keeps equal objects at equal hashes. An object with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = taskTitle1?.hashCode() ?: 0
        result = 31 * result + (taskSubTitle1?.hashCode() ?: 0)
        result = 31 * result + (taskGift1?.hashCode() ?: 0)
        result = 31 * result + (taskTitle2?.hashCode() ?: 0)
        result = 31 * result + (taskSubTitle2?.hashCode() ?: 0)
        result = 31 * result + (taskGift2?.hashCode() ?: 0)
        result = 31 * result + (taskTitle3?.hashCode() ?: 0)
        result = 31 * result + (taskSubTitle3?.hashCode() ?: 0)
        result = 31 * result + (taskGift3?.hashCode() ?: 0)
        result = 31 * result + (taskTitle4?.hashCode() ?: 0)
        result = 31 * result + (taskSubTitle4?.hashCode() ?: 0)
        result = 31 * result + (taskGift4?.hashCode() ?: 0)
        result = 31 * result + (taskAllFinishText1?.hashCode() ?: 0)
        result = 31 * result + (taskAllFinishText2?.hashCode() ?: 0)
        result = 31 * result + (taskAllFinishGift?.hashCode() ?: 0)
        result = 31 * result + (numColor?.hashCode() ?: 0)
        result = 31 * result + (freezeText?.hashCode() ?: 0)
        result = 31 * result + (freezeText2?.hashCode() ?: 0)
        return result
    }

    /**
     * Appends each field's value after a Util.d result, in declaration order, then ends with ")".
     * A null field appears as the text "null".
     */
    override fun toString(): String {
        return Util.d("") + taskTitle1 +
                Util.d("") + taskSubTitle1 +
                Util.d("") + taskGift1 +
                Util.d("") + taskTitle2 +
                Util.d("") + taskSubTitle2 +
                Util.d("") + taskGift2 +
                Util.d("") + taskTitle3 +
                Util.d("") + taskSubTitle3 +
                Util.d("") + taskGift3 +
                Util.d("") + taskTitle4 +
                Util.d("") + taskSubTitle4 +
                Util.d("") + taskGift4 +
                Util.d("") + taskAllFinishText1 +
                Util.d("") + taskAllFinishText2 +
                Util.d("") + taskAllFinishGift +
                Util.d("") + numColor +
                Util.d("") + freezeText +
                Util.d("") + freezeText2 + ")"
    }


}
