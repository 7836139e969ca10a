/*
 * Sends a keyword, entrance type and tag, then reads one array member of the response into a list
 * of SearchDirectEntity stored in list.
 */
package com.netease.gl.servicefeed.feed.proto.search

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

/**
 * 查询入口搜索结果
 */
class SearchDirectProto constructor(
  val keyword: String,
  val entranceType: String,
  val tag: String?
) :
  GLSearchProto() {

  var list: List<SearchDirectEntity>? = null

  override fun api(): String? {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)

    obj?.addProperty(Util.d(""), keyword)
    obj?.addProperty(Util.d(""), entranceType)
    // Only tag is nullable; it falls back to an empty string so all three fields go out.
    obj?.addProperty(Util.d(""), tag ?: "")
  }

  override fun unpackResults(result: JsonObject?) {
    // The base unpackResults is not called here. When result is null, null is handed to JsonUtil
    // instead of an array.
    this.list = JsonUtil.fromJson<List<SearchDirectEntity>?>(
      result?.getAsJsonArray(Util.d("")),
      SearchDirectEntity.LIST_TYPE_TOKEN
    )
  }
}
