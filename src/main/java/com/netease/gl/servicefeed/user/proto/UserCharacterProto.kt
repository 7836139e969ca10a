/*
 * Fetches a user flag without adding request params and exposes one response boolean as
 * switchDiscover.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UserCharacterProto: GLApiProto() {

  var switchDiscover: Boolean = false

  override fun api(): String {
    return Util.d("")
  }

  override fun unpackResults(responseObject: JsonObject?) {
    super.unpackResults(responseObject)
    try {
      // An absent field gives false, and a value Gson cannot convert keeps the old one.
      switchDiscover = responseObject?.get(Util.d(""))?.asBoolean ?: false
    } catch (e: Exception) {
    }
  }
}
