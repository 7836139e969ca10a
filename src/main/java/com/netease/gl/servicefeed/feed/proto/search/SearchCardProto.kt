/*
 * Sends a search keyword and tag, then maps the response object into a SearchCardResult stored in
 * searchCardResult.
 */
package com.netease.gl.servicefeed.feed.proto.search

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

class SearchCardProto constructor(private val keyword: String?, private val tag: String?) :
    GLSearchProto() {

  var searchCardResult: SearchCardResult? = null

  override fun api(): String? {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)
    // A null keyword or tag is sent as an empty string, so both fields are present whenever obj is
    // non-null.
    obj?.addProperty(Util.d(""), keyword ?: "")
    obj?.addProperty(Util.d(""), tag ?: "")
  }

  override fun unpackResults(result: JsonObject?) {
    super.unpackResults(result)
    // The result is converted to JSON text and then parsed, rather than mapped from the tree
    // directly.
    searchCardResult = JsonUtil.fromJson(result.toString(), SearchCardResult::class.java)
  }
}
