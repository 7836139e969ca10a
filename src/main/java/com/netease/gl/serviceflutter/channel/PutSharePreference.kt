/*
 * Writes a string under a key into either the user store or the store getStore returns for the
 * request's type, using the same type choice as getSharePreference.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.xcrash.Util

suspend fun putSharePreference(params: MethodRequest) {
  val type: String? = params[Util.d("")]
  val key: String? = params[Util.d("")]
  val data: String? = params[Util.d("")]
  if (Util.d("") == type) {
    FlutterChannel.putUserSP(key, data)
  } else {
    FlutterChannel.getStore(type).putBlock(key, data)
  }
}
