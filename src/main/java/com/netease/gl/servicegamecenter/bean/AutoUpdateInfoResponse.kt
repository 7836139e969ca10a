/*
 * Gson-mapped auto-update response: square id, an open flag defaulting to false, and version
 * strings, all nullable.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName

data class AutoUpdateInfoResponse(
  @SerializedName("squareId")
  val squareId: String? = null,
  @SerializedName("open")
  val open: Boolean? = false,
  @SerializedName("versions")
  val versions: List<String>? = null
)
