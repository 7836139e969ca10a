/*
 * Milestone task data; milestonePicList and mileRemainDay are mutable, non-null and defaulted,
 * while the other fields default to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.xcrash.Util

data class MileStoneTask(
    val milestone_text: String? = null,
    val milestone_pic1: String? = null,
    val milestone_pic2: String? = null,
    var milestonePicList: MutableList<String?> = mutableListOf(),
    var mileRemainDay: String = Util.d(""),
)
