/*
 * Pairs an optional actId with an optional tabId as a value that is compared and hashed by both
 * fields.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.xcrash.Util

data class ActConfig(
  val actId: String? = null,
  val tabId: String? = null
){
  override fun toString(): String {
    return "${Util.d("")}$actId${Util.d("")}$tabId)"
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ActConfig -> false
      else -> {
        actId == other.actId && tabId == other.tabId
      }
    }
  }

  override fun hashCode(): Int {
    var result = actId?.hashCode() ?: 0
    // Null fields hash as 0, so actId "a" with a null tabId gives 31 * 97 = 3007.
    result = 31 * result + (tabId?.hashCode() ?: 0)
    return result
  }
}
