/*
 * Gson-mapped milestone node that tracks progress toward a target value, with completed and
 * applied flags and its linked prize ids. The progress and flag fields are mutable, so callers can
 * update them in place.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.annotations.SerializedName

data class MilestoneNodeInfo(@SerializedName("nodeId") val nodeId: String?,
                             @SerializedName("nodeCompleteValues") var nodeCompleteValues: Int = 0,
                             @SerializedName("targetValue") val targetValue: Int = 0,
                             @SerializedName("isCompleted") var isCompleted: Boolean = false,
                             @SerializedName("isApplied") var isApplied: Boolean = false,
                             @SerializedName("title") val title: String?,
                             @SerializedName("prizeIds") val prizeIds: List<String>?) {

  /**
   * True only when exactly one unit remains, e.g. target 5 and progress 4.
   */
  fun isLastTarget() = targetValue - nodeCompleteValues == 1
  /**
   * Remaining units, clamped at zero: target 5 and progress 7 gives 0, not -2.
   */
  fun leftCount() = (targetValue - nodeCompleteValues).coerceAtLeast(0)
}
