/*
 * Sends an app key, role id and server to update a bound game role, then reads the updated role
 * back from the response into updatedRoleEntity.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UpdateBindRoleProto(
  val appKey: String,
  val roleId: String,
  val server: String,
) : GLApiProto() {

  var updatedRoleEntity: RoleEntity? = null

  override fun api(): String {
    return Util.d("")
  }

  override fun packParams(requestObject: JsonObject?) {
    super.packParams(requestObject)
    requestObject?.addProperty(Util.d(""), appKey)
    requestObject?.addProperty(Util.d(""), roleId)
    requestObject?.addProperty(Util.d(""), server)
  }

  override fun unpackResults(responseObject: JsonObject?) {
    // A null response or a parse failure leaves updatedRoleEntity unchanged, which is null unless
    // an earlier call set it.
    responseObject?.let {
      try {
        updatedRoleEntity = JsonUtil.fromJson(it, RoleEntity::class.java)
      } catch (_: Exception) {
      }
    }
  }

}
