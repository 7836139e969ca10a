/*
 * Holds StreamingWelfareSwitch entries under the JSON key list, which Gson takes from the field
 * name because no SerializedName is given.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultStreamingWelfareSwitch(
  val list: List<StreamingWelfareSwitch>? = null
) {
  companion object {
    var RESULT_TYPE_TOKEN: TypeToken<Result<ResultStreamingWelfareSwitch>> = object : TypeToken<Result<ResultStreamingWelfareSwitch>>() {}
  }
}
