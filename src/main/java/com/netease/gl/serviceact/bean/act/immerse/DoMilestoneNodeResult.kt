/*
 * Carries the result of completing a milestone node, mapped from JSON by Gson: the ids and cycle
 * key, whether every node is now complete, the current node's completion info and any prizes won.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values match the property names. isAllNodeCompleted is a non-null Boolean
 * defaulting to false, so a missing JSON field still reads as false.
 */
data class DoMilestoneNodeResult(
    @SerializedName("actId")
    val actId: String?,
    @SerializedName("asId")
    val asId: String?,
    @SerializedName("isAllNodeCompleted")
    val isAllNodeCompleted: Boolean = false,
    @SerializedName("cycleKey")
    val cycleKey: String?,
    @SerializedName("currentNodeCompleteInfo")
    val currentNodeCompleteInfo: MilestoneNodeInfo?,
    @SerializedName("winPrizeList")
    val winPrizeList: List<MilestonePrizeInfo>?
)
