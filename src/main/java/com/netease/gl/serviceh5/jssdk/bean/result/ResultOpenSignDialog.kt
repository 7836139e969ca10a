/*
 * Carries a sign-in dialog's status and its IncentiveTaskSignIn result, parsed by Gson from a
 * Result wrapper.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.serviceh5.jssdk.bean.Result

/**
 * signInResult has no default, so there is no no-arg constructor; Gson then bypasses defaults, and
 * a missing status becomes null rather than an empty string.
 */
class ResultOpenSignDialog(
  @SerializedName("status")
  val status: String? = "",
  @SerializedName("signInResult")
  val signInResult: IncentiveTaskSignIn?
) {
  companion object {
   var RESULT_TYPE_TOKEN: TypeToken<Result<ResultOpenSignDialog>> = object : TypeToken<Result<ResultOpenSignDialog>>() {}
  }
}
