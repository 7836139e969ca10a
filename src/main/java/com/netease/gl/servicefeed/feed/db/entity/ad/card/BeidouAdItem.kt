/*
 * Holds an icon and a name, read by Gson from the matching keys, with equality and hash based on
 * both.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class BeidouAdItem constructor(
  @SerializedName("icon") var icon: String?,
  @SerializedName("name") var name: String?) {

  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other !is BeidouAdItem) {
      false
    } else {
      this.icon == other.icon && this.name == other.name
    }
  }

  override fun hashCode(): Int {
    // Kotlin's nullable hashCode gives 0 for a null field, so a null icon or name hashes without
    // throwing.
    var result = icon.hashCode()
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String = Util.d("") + this.icon + Util.d("") + this.name + ")"
}
