/*
 * Sends a keyword and an optional square tag, then parses one array member of the response into
 * SearchOperationResult items. The companion object holds card module type strings that callers
 * can compare against.
 */
package com.netease.gl.servicefeed.feed.proto.search

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicesearch.proto.model.SearchOperationResult
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

/**
 * 查询运营搜索结果入口
 */
class SearchOperationsProto @JvmOverloads constructor(
  val keyword: String,
  val squareTag: String?,
  var isReturnAll: Boolean = true
) :
  GLSearchProto() {

  var searchOperationResultList: List<SearchOperationResult>? = null

  override fun api(): String? {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)
    obj?.addProperty(Util.d(""), keyword)
    // A null squareTag leaves the field out entirely, whereas keyword is always sent.
    if (squareTag != null) {
      obj?.addProperty(Util.d(""), squareTag)
    }
  }

  override fun unpackResults(result: JsonObject?) {
    super.unpackResults(result)
    val moduleTitleListTag = Util.d("")
    result?.has(moduleTitleListTag)
    // This line requires a non-null result whose member is a JSON array; otherwise the assertion
    // or the cast throws.
    val array = result!![moduleTitleListTag].asJsonArray
    // An anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can build
    // SearchOperationResult items instead of untyped maps.
    searchOperationResultList = JsonUtil.fromJson(array, object : TypeToken<List<SearchOperationResult>?>() {})
  }

  /**
   * These are module type strings exposed for callers of this class.
   */
  companion object {
    const val FEED_CARD_MODULE_TYPE = "FEED"
    const val FEED_LONGTEXT_CARD_MODULE_TYPE = "FEED_LONGTEXT"
    const val FEED_MEDIA_CARD_MODULE_TYPE = "FEED_MEDIA"
    const val COMMON_CARD_MODULE_TYPE = "COMMON"
  }
}
