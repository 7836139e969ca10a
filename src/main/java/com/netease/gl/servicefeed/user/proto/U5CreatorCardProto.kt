/*
 * Requests creator card data for one user: packParams puts uid into the request object, and
 * unpackResults maps the whole response onto a U5CreatorCardEntity, which callers read from
 * u5CardEntity once the call completes.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5CreatorCardProto(
  val uid: String?,
) : GLApiProto() {
  var u5CardEntity: U5CreatorCardEntity? = null

  override fun api(): String {
    return Util.d("")
  }

  override fun packParams(requestObject: JsonObject?) {
    requestObject?.addProperty(Util.d(""), uid)
  }

  override fun unpackResults(responseObject: JsonObject?) {
    u5CardEntity = JsonUtil.fromJson(responseObject, U5CreatorCardEntity::class.java)
  }
}
