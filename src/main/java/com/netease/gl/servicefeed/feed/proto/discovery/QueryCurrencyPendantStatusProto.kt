/*
 * Asks for the pendant status of one currency type and maps the returned JSON object onto a
 * CurrencyPendantStatusInfo, which stays null in info until unpackResults runs.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.CurrencyPendantStatusInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class QueryCurrencyPendantStatusProto constructor(private val currencyType: String?): GLActProto() {

  var info: CurrencyPendantStatusInfo? = null

  override fun api(): String? {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    // The base packParams is not invoked, so obj receives only the currency type field.
    obj?.addProperty(Util.d(""), currencyType)
  }

  override fun unpackResults(result: JsonObject?) {
    super.unpackResults(result)
    this.info = JsonUtil.fromJson<CurrencyPendantStatusInfo>(result, CurrencyPendantStatusInfo::class.java)
  }
}
