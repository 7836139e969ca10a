/*
 * Gson-mapped auto-reserve switch for one game; the nullable flags are read through helpers that
 * treat null as false.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName

/**
 * 自动预约开关。
 */
data class GameAutoReserveSwitchItem(
  /**
   * 游戏square id。
   */
  @SerializedName("squareId")
  val squareId: String? = null,
  /**
   * 是否设置过开关。
   */
  @SerializedName("haveSet")
  var haveSet: Boolean? = null,
  /**
   * 开关状态。
   */
  @SerializedName("status")
  var status: Boolean? = false
) {

  /**
   * A null status counts as off.
   */
  fun isSwitchOn(): Boolean {
    return status == true
  }

  /**
   * A null haveSet counts as never set.
   */
  fun haveEverSet(): Boolean {
    return haveSet == true
  }

}
