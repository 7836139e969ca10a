/*
 * Submits a new user icon and records when the request was built, then reads from the response
 * whether the icon is awaiting review.
 */
package com.netease.gl.servicefeed.user.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UpdateUserIconProto(val icon: String?): GLApiProto() {

  var isUnderReview = false

  var updateTime: Long = 0

  override fun api(): String {
    return Util.d("")
  }

  override fun packParams(requestObject: JsonObject?) {
    super.packParams(requestObject)
    // Stamped when params are packed, so updateTime marks request time rather than response time,
    // and it stays 0 until packParams runs.
    updateTime = System.currentTimeMillis()
    if (!TextUtils.isEmpty(icon)) {
      requestObject?.addProperty(Util.d(""), icon)
    }
  }

  override fun unpackResults(responseObject: JsonObject?) {
    super.unpackResults(responseObject)
    try {
      isUnderReview = responseObject?.get(Util.d(""))?.asBoolean ?: false
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
