/*
 * Reports a video download's local id and its integer action codes for Gson parsing.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses, and a
 * missing actions key leaves an empty list.
 */
data class ResultVideoDownload(
  @SerializedName("localId")
  val localId: String? = null,
  @SerializedName("actions")
  val actions: List<Int> = emptyList()
) {

  companion object {
    var RESULT_TYPE_TOKEN: TypeToken<Result<ResultVideoDownload>> = object : TypeToken<Result<ResultVideoDownload>>() {}
  }
}
