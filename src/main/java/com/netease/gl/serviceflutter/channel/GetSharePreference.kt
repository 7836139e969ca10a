/*
 * Reads a string for a key from one of two stores chosen by the request's type, and returns it
 * wrapped in a one-field JSON object.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.xcrash.Util
import org.json.JSONObject

suspend fun getSharePreference(params: MethodRequest): String? {
  val type: String? = params[Util.d("")]
  val key: String? = params[Util.d("")]
  val def: String? = params[Util.d("")]
  // One type value selects the user store. Any other type, including null, goes to the store
  // getStore returns for it.
  val result: String? = if (Util.d("") == type) {
    FlutterChannel.getUserSP(key, def)
  } else {
    FlutterChannel.getStore(type).getStringBlock(key, def)
  }
  val map = JSONObject()
  // A null result leaves the field out.
  map.put(Util.d(""), result)
  return map.toString()
}
