/*
 * Holds the encrypted text returned through the JS bridge, along with a Gson type token for
 * parsing it inside the generic Result wrapper.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

data class ResultGetEncryptData(
  @SerializedName("encryptText")
  val encryptText: String? = null
) {

  companion object {
    var RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetEncryptData>> = object : TypeToken<Result<ResultGetEncryptData>>() {}
  }

}
