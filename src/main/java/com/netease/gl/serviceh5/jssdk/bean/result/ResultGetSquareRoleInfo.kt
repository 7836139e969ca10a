/*
 * Wraps a RoleInfo payload, and the anonymous TypeToken subclass keeps the full generic Result
 * type at runtime so Gson can parse it.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultGetSquareRoleInfo(
  @SerializedName("roleInfo")
  val roleInfo: RoleInfo? = null
) {
  companion object {
    val RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetSquareRoleInfo>> = object : TypeToken<Result<ResultGetSquareRoleInfo>>() {}
  }
}
