/*
 * Holds one recommended game item, with equality and hash taken from that item alone.
 */
package com.netease.gl.compfeed.search.entity

import com.netease.gl.servicesearch.entity.SearchGameRecItem
import com.netease.xcrash.Util

data class SearchGameRecEntity(
  val item: SearchGameRecItem,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchGameRecEntity) return false
    return item == other.item
  }

  /**
   * Hashing the item alone keeps the hash consistent with equals.
   */
  override fun hashCode(): Int {
    return item.hashCode()
  }

  override fun toString(): String = Util.d("") + item + ")"

}
