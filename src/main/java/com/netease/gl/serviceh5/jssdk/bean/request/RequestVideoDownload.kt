/*
 * Holds the JS bridge's video download request for Gson; isParamValid rejects a null or empty url,
 * and showShareMenu turns the integer flag into a boolean.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/**
 * 视频下载请求
 */
class RequestVideoDownload {
  companion object {
    @JvmField
    val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestVideoDownload>>() {}
  }

  @SerializedName("url")
  var url: String? = null

  /**
   * 1：展示分享
   * 0：不展示分享
   */
  @SerializedName("isShowShareMenu")
  var isShowShareMenu = 1

  fun isParamValid(): Boolean {
    return !TextUtils.isEmpty(url)
  }

  //跟js约定0不显示，1显示
  fun showShareMenu(): Boolean {
    // Only exactly 1 shows the menu, so 0, 2 or -1 all hide it.
    return isShowShareMenu == 1
  }
}
