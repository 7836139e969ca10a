/*
 * Carries a JS notice that an overlay page is shown or hidden; pageType names the page, and
 * visible stays false when absent.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.xcrash.StringDecrept

/**
 * 通知webview是任务中心等遮罩弹框是否存在
 */
class RequestWebviewPageVisible {
  companion object {
    @JvmField
    val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestWebviewPageVisible>>() {}


    val TYPE_TASK_CENTER = StringDecrept.de("")
    val TYPE_DIALOG_CENTER = StringDecrept.de("")
  }

  @SerializedName("pageType")
  var pageType: String? = null
  @SerializedName("visible")
  var visible: Boolean = false

}
