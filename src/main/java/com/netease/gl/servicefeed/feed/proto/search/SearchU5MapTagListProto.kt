/*
 * Fetches a list of map type names. Only the base request parameters are sent, and unpackResults
 * reads one array member into mapTypes.
 */
package com.netease.gl.servicefeed.feed.proto.search

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取地图类型列表
 */
class SearchU5MapTagListProto : GLApiProto() {

  var mapTypes: List<String>? = null
  override fun api(): String? {
    return Util.d("")
  }

  override fun unpackResults(result: JsonObject?) {
    // A null result leaves mapTypes unchanged.
    if (result == null) {
      return
    }
    try {
      val moduleTitleListTag =
        Util.d("")
      // The as? cast yields null when the member is missing or is not an array. Parse errors are
      // caught below and leave mapTypes as it was.
      val array = result.get(moduleTitleListTag) as? JsonArray
      mapTypes = JsonUtil.fromJson(array, object : TypeToken<List<String?>?>() {})
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
